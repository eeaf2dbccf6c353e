package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * The property is named contents but tagged "faqs"; keep that tag when renaming.
 */
data class AllSupportContentResponse(
    @c("faqs")
    var contents: List<SupportContentResponse>,
)
