package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * vcsId is tagged "centerId" and productGroupId "categoryId"; type defaults to 3.
 */
data class BookingRequest(
    @c("name")
    var name: String = "",
    @c("mobile")
    var mobile: String = "",
    @c("address")
    var address: String = "",
    @c("bookingDate")
    var bookingDate: Long = 0L,
    @c("imei")
    var imei: String = "",
    @c("centerId")
    var vcsId: String = "",
    @c("errors")
    var errors: List<String> = listOf(),
    @c("type")
    var type: Int = 3,
    @c("categoryId")
    var productGroupId: String = ""
)
