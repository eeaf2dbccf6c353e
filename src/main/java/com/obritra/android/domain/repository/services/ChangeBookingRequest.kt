/*
 * Gson request body for changing a booking. Property names differ from the JSON keys, so ticketNo
 * is sent as code and vcsId as centerId.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ChangeBookingRequest(
    @SerializedName("code")
    var ticketNo: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("centerId")
    var vcsId: String = "",
    @SerializedName("errors")
    var errors: List<String> = listOf()
)
