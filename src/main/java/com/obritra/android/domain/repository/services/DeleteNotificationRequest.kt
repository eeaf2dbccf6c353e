/*
 * Names notifications to delete by id, or sets isDeleteAll, together with an IMEI-or-serial
 * string; every field has a default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class DeleteNotificationRequest(
    @field:SerializedName("notificationIds")
    var notificationIds: List<String> = emptyList(),
    @field:SerializedName("isDeleteAll")
    var isDeleteAll: Boolean = false,
    @field:SerializedName("imeiOrSerial")
    var imeiOrSerial: String = ""
)
