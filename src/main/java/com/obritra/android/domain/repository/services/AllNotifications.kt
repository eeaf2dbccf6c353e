/*
 * Holds one page of parsed notifications with its page index, page size (30 by default) and total
 * row count.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AllNotifications(
    @SerializedName("notifications")
    var notifications: List<NotificationResponse> = listOf(),
    @SerializedName("pageIndex")
    var pageIndex: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 30,
    @SerializedName("totalRow")
    var totalRow: Int = 0,
)
