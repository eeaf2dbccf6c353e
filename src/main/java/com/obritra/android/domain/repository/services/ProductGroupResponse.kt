/*
 * Gson model of a product group summary with icon, total count, smartphone flag and product type.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ProductGroupResponse(
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    var total: Int = 0,
    @SerializedName("isSmartPhone")
    var isSmartPhone: Boolean = false,
    @SerializedName("productType")
    var productType: Int = 1
)
