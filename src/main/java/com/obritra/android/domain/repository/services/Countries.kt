/*
 * Gson-mapped page of Country entries read from the JSON key stores, with pageIndex and pageSize
 * defaulting to 0.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class Countries(
    @SerializedName("stores")
    var stores : List<Country> = listOf(),
    @SerializedName("pageIndex")
    var pageIndex : Int = 0,
    @SerializedName("pageSize")
    var pageSize : Int = 0
)
