/*
 * Request body with one code; Gson serializes it under its field name.
 */
package com.obritra.android.domain.repository.services

data class GetDeviceBySerialOrImeiRequest(
    var code: String = ""
)
