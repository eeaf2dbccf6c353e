package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * Every parameter has a default, so a no-argument constructor exists too.
 */
data class ProductGroupDataResponse(
    var id: String = "",
    var name: String = "",
    @c("image_url")
    var imageUrl: String = "",
    var position: Int = 0,
    var support: List<SupportGroupResponse> = emptyList()
)
