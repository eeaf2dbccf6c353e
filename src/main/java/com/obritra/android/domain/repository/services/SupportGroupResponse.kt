/*
 * Support group with id and name, both defaulting to empty strings.
 */
package com.obritra.android.domain.repository.services

data class SupportGroupResponse(
    var id: String = "",
    var name: String = ""
)
