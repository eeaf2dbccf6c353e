/*
 * Response wrapper mapping the JSON "devices" array to a list of ProductResponse.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class GetProductByCategoryResponse(
    @SerializedName("devices")
    var devices: List<ProductResponse>
)
