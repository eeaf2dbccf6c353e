package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import p.a0.a
import p.a0.m_2

/**
 * All calls suspend, so run them from a coroutine; delete and status replies carry only a String
 * payload.
 */
interface NotificationService {

    @m_2("Notification/Gets")
    suspend fun getNotifications(
        @a request: NotificationRequest
    ): BaseResponse<AllNotifications>

    @m_2("Notification/RemoveMultiple")
    suspend fun deleteNotifications(
        @a request: DeleteNotificationRequest
    ): BaseResponse<String>

    @m_2("Notification/StatusChange")
    suspend fun updateNotificationStatus(
        @a request: NotificationStatusRequest
    ): BaseResponse<String>

}
