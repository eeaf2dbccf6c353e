/*
 * Holds one booking record as Gson parses it from JSON, with each property bound to a JSON key
 * through @SerializedName rather than by its Kotlin name. Dates and times arrive as plain strings,
 * except lastRatingDateValue, which is a Long; status, typeId and productType are bare Int codes,
 * and only status has a readable name beside it, in statusName.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson builds
 * the object through it and any key missing from the JSON keeps its empty string, zero, false or
 * empty list; note that errors is read from the errorName key.
 */
data class BookingResponse(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("warrantyDateTime")
    var warrantyDateTime: String = "",

    @SerializedName("warrantyDate")
    var warrantyDate: String = "",

    @SerializedName("errorName")
    var errors: String = "",

    @SerializedName("warrantyTicketNo")
    var warrantyTicketNo: String = "",

    @SerializedName("repairTicketNo")
    var repairTicketNo: String = "",

    @SerializedName("components")
    var components: String = "",

    @SerializedName("qrCodeUrl")
    var qrCodeUrl: String = "",

    @SerializedName("barCodeUrl")
    var barCodeUrl: String = "",

    @SerializedName("receiveCenter")
    var receiveCenter: String = "",

    @SerializedName("receiveCenterId")
    var receiveCenterId: String = "",

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("statusName")
    var statusName: String = "",

    @SerializedName("typeId")
    var typeId: Int = 0,

    @SerializedName("rating")
    var rating: Int = 0,

    @SerializedName("ratings")
    var ratings: List<Rating> = listOf(),

    @SerializedName("customerNote")
    var customerNote: String = "",

    @SerializedName("returnDateTime")
    var returnDateTime: String = "",

    @SerializedName("returnDate")
    var returnDate: String = "",

    @SerializedName("returnUser")
    var returnUser: String = "",

    @SerializedName("fullName")
    var fullName: String = "",

    @SerializedName("phoneNumber")
    var phoneNumber: String = "",

    @SerializedName("address")
    var address: String = "",

    @SerializedName("endDate")
    var endDate: String = "",

    @SerializedName("endDateValue")
    var endDateValue: String = "",

    @SerializedName("productType")
    var productType: Int = 0,


    @SerializedName("lastRatingDateValue")
    var lastRatingDateValue: Long = 0,

    @SerializedName("hasInfo")
    var hasInfo: Boolean = false,

    @SerializedName("isChain")
    var isChain: Boolean = false,

    @SerializedName("comment")
    var comment: String = "",

    @SerializedName("ratingCount")
    var ratingCount: Int = 0
)
