package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * The property is ticketNo but serializes under the JSON key repairTicketNo, as in DeleteBookingRequest.
 */
data class WarrantyGetRequest(
    @SerializedName("repairTicketNo")
    var ticketNo: String = ""
)
