/*
 * Device-deletion body holding only an id, keyed by its property name.
 */
package com.obritra.android.domain.repository.services

data class DeleteDeviceRequest(
    var id: String = ""
)
