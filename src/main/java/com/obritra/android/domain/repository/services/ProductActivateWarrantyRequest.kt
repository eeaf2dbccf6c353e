/*
 * Gson request body for activating a product's warranty with a date, store id and id.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * activeDate has no default and is written under the capitalised JSON key ActiveDate.
 */
data class ProductActivateWarrantyRequest(
    @SerializedName("ActiveDate") var activeDate: String,
    @SerializedName("storeId") var storeId: String? = "",
    @SerializedName("id") var id: String? = ""
)
