package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * productType defaults to 1, not 0, unlike the other numeric fields.
 */
data class ProductGroupResponse(
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    var total: Int = 0,
    @c("isSmartPhone")
    var isSmartPhone: Boolean = false,
    @c("productType")
    var productType: Int = 1
)
