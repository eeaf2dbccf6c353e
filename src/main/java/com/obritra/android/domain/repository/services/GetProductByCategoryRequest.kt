/*
 * Request body of four string identifiers, each under its own JSON key and empty unless set.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class GetProductByCategoryRequest(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("code")
    var code: String = "",

    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String = "",

    @SerializedName("categoryId")
    var categoryId: String = ""
)
