package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * Defaults describe an empty page: no notifications, index 0, size 30, zero rows.
 */
data class AllNotifications(
    @c("notifications")
    var notifications: List<NotificationResponse> = listOf(),
    @c("pageIndex")
    var pageIndex: Int = 0,
    @c("pageSize")
    var pageSize: Int = 30,
    @c("totalRow")
    var totalRow: Int = 0,
)
