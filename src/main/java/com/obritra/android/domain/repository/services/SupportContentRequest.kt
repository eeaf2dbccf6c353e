/*
 * Gson-mapped paging request for support content, starting at page index 0 with 30 items per page
 * by default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * The property subGroupId is serialized under the JSON key categoryId.
 */
data class SupportContentRequest(
    @SerializedName("categoryId")
    var subGroupId: String = "",
    @SerializedName("pageIndex")
    var pageIndex: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 30
)
