/*
 * Gson response to a warranty activation, giving the start and end dates and the owner's contact
 * details.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Property activeDate is read from the JSON key startDate; both dates arrive as Long values.
 */
data class ProductActivateWarrantyResponse(
    @SerializedName("startDate") var activeDate: Long,
    @SerializedName("endDate") var endDate: Long,
    @SerializedName("ownerEmail") var ownerEmail: String? = "",
    @SerializedName("ownerPhoneNumber") var ownerPhoneNumber: String? = ""
)
