/*
 * Support content item with id, name and description, all defaulting empty.
 */
package com.obritra.android.domain.repository.services

data class SupportContentResponse(
    var id: String = "",
    var name: String = "",
    var description: String = ""
)
