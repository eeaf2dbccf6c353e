/*
 * Declares the notification contract, mixing remote calls that fetch, update the status of and
 * delete notifications with local storage that saves, marks read, deletes and pages them, so
 * keeping both in step is up to callers. Paged lists come as paging DataSource factories: one for
 * all notifications, one filtered by an integer status and one for unread. The unread count is
 * exposed as observable LiveData. Local lookups take either an Int local id or a String remote id
 * and may return null.
 */
package com.obritra.android.repository

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.repository.services.AllNotifications
import com.obritra.android.domain.repository.services.DeleteNotificationRequest
import com.obritra.android.domain.repository.services.NotificationRequest
import com.obritra.android.domain.repository.services.NotificationStatusRequest
import com.obritra.android.domain.response.BaseResponse

interface NotificationRepository {

    suspend fun fetchNotifications(request: NotificationRequest): BaseResponse<AllNotifications>
    suspend fun updateNotificationStatus(request: NotificationStatusRequest): BaseResponse<String>

    suspend fun deleteNotifications(request: DeleteNotificationRequest): BaseResponse<String>
    suspend fun deleteLocalNotifications(notificationIdList: List<String>)

    suspend fun saveNotifications(notifications: List<NotificationModel>)
    suspend fun saveNotification(notification: NotificationModel): Long
    suspend fun updateNotification(notification: NotificationModel)

    suspend fun markNotificationRead(notificationId: String)
    suspend fun markNotificationsRead(notificationIdList: List<String>)
    fun getAllNotificationsFactory(): DataSource.Factory<Int, NotificationModel>
    fun getNotificationsFactory(status: Int): DataSource.Factory<Int, NotificationModel>
    fun getUnreadNotificationsFactory(): DataSource.Factory<Int, NotificationModel>

    suspend fun clearNotifications()
    suspend fun getNotificationById(id: Int): NotificationModel?
    suspend fun getNotificationByRemoteId(remoteId: String): NotificationModel?

    fun getUnreadCount(): LiveData<Int>
}
