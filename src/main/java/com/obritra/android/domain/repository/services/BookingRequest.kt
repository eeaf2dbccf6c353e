/*
 * Builds the body that BookingService.makeWarrantyBooking posts to Warranty/Add to create a
 * warranty booking.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * vcsId is sent as centerId and productGroupId as categoryId; type defaults to 3 and bookingDate
 * to 0.
 */
data class BookingRequest(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("bookingDate")
    var bookingDate: Long = 0L,
    @SerializedName("imei")
    var imei: String = "",
    @SerializedName("centerId")
    var vcsId: String = "",
    @SerializedName("errors")
    var errors: List<String> = listOf(),
    @SerializedName("type")
    var type: Int = 3,
    @SerializedName("categoryId")
    var productGroupId: String = ""
)
