/*
 * Request body with one id; Gson serializes it under its field name.
 */
package com.obritra.android.domain.repository.services

data class GetProductRequest(
    var id: String = ""
)
