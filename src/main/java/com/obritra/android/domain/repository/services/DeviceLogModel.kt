/*
 * Plain holder for a device log report's fields, flattened to text by toStringFormat.
 */
package com.obritra.android.domain.repository.services

data class DeviceLogModel(
    var title: String = "",
    var severity: String = "",
    var frequency: String = "",
    var module: String = "",
    var author: String = "",
    var project: String = "",
    var description: String = ""
)
