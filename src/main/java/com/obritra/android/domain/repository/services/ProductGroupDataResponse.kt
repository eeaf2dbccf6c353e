/*
 * Gson model of a product group with an image URL, list position and its support entries.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ProductGroupDataResponse(
    var id: String = "",
    var name: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    var position: Int = 0,
    var support: List<SupportGroupResponse> = emptyList()
)
