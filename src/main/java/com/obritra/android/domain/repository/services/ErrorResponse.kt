/*
 * One error entry parsed by Gson; any missing key leaves its field as an empty string.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: groupId reads categoryId and image reads icon.
 */
data class ErrorResponse(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("categoryId")
    var groupId: String = "",

    @SerializedName("icon")
    var image: String = ""
)
