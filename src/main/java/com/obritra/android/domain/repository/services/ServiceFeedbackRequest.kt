/*
 * Gson-mapped payload pairing a repair ticket number with a free-text message and a list of
 * ratings, each empty by default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ServiceFeedbackRequest(
    @SerializedName("repairTicketNo")
    var repairTicketNo: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("ratings")
    var ratings: List<Rating> = emptyList()
)
