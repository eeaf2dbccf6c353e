/*
 * Gson request body reporting an integer status for a notification id, tagged with the device's
 * imeiOrSerial string.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class NotificationStatusRequest(
    @SerializedName("notificationId") var notificationId: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("imeiOrSerial") var imeiOrSerial: String? = ""
)
