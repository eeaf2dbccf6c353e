/*
 * Gson model for one page of results from searchCareCenter, holding the centers list with its
 * paging fields.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * pageIndex, pageSize and totalRow place centers within the full result set.
 */
data class CareCenterResponse(
    @SerializedName("centers")
    var centers: List<CareCenterInfo> = listOf(),
    @SerializedName("pageIndex")
    var pageIndex: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 30,
    @SerializedName("totalRow")
    var totalRow: Int = 1044
)
