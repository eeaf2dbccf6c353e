/*
 * Gson model that maps the JSON "warranties" list into tickets, next to totalRepairTicket; both
 * default to empty or zero.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AllBookingResponse(
        @SerializedName("warranties")
        var tickets : List<BookingResponse> = listOf(),
        @SerializedName("totalRepairTicket")
        var totalRepairTicket : Int = 0
)
