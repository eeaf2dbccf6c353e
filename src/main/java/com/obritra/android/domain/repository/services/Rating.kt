/*
 * Gson rating model in which only type lacks a default, so every constructor call must pass it.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("rate") var rate: Int = 0,
    @SerializedName("type") var type: Int,
    @SerializedName("name") var name: String = "",
    @SerializedName("subName") var subName: String = ""
)
