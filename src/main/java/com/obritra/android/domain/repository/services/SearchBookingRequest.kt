/*
 * Gson request body for searching bookings by id, category, device identifier and a list of
 * statuses.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class SearchBookingRequest(
    @SerializedName("id") var id: String = "",
    @SerializedName("categoryId") var categoryId: String = "",
    @SerializedName("pageIndex") var pageIndex: Int = 0,
    @SerializedName("pageSize") var pageSize: Int = 1000,
    @SerializedName("imeiOrSerial") var imeiOrSerial: String? = "",
    @SerializedName("status") var status: List<Int> = listOf()
)
