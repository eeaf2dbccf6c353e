/*
 * Gson request body for searching care centers by keyword, types, location, device and category.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class SearchCareCenterRequest(
    @SerializedName("keyword") var keyword: String = "",
    @SerializedName("pageIndex") var pageIndex: Int = 0,
    @SerializedName("pageSize") var pageSize: Int = 0,
    @SerializedName("types") var types: List<Int> = listOf(),
    @SerializedName("lat") var lat: String = "",
    @SerializedName("long") var lng: String = "",
    @SerializedName("imeiOrSerial") var imeiOrSerial: String = "",
    @SerializedName("categoryId") var categoryId: String? = ""
)
