/*
 * Connects notification screens to two sources: NotificationService for server calls that return
 * BaseResponse, and NotificationDao for the local copy, observable counts and paged lists. No
 * method touches both sources. A caller that deletes notifications on the server must therefore
 * make the matching local call itself, for example deleteNotifications followed by
 * deleteLocalNotifications with the same ids. Paged lists come back as DataSource.Factory objects,
 * which a paging builder turns into pages.
 */
package com.obritra.android.repository

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.repository.services.AllNotifications
import com.obritra.android.domain.repository.services.DeleteNotificationRequest
import com.obritra.android.domain.repository.services.NotificationRequest
import com.obritra.android.domain.repository.services.NotificationService
import com.obritra.android.domain.repository.services.NotificationStatusRequest
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.persistence.dao.NotificationDao

class NotificationRepositoryImpl(
    private val dao: NotificationDao,
    private val service: NotificationService
) : NotificationRepository {
    override suspend fun fetchNotifications(notificationRequest: NotificationRequest): BaseResponse<AllNotifications> {
        return service.getNotifications(notificationRequest);
    }

    /**
     * The count is returned as LiveData, so callers observe it rather than read it once, and the
     * method is not suspend.
     */
    override fun getUnreadCount(): LiveData<Int> {
        return dao.getUnreadCount()
    }

    /**
     * Returns the factory from getPagedNotifications and applies no type filter here, unlike
     * getNotificationsFactory.
     */
    override fun getUnreadNotificationsFactory(): DataSource.Factory<Int, NotificationModel> {
        return dao.getPagedNotifications();
    }

    /**
     * Deletes on the server only; local rows stay until deleteLocalNotifications runs.
     */
    override suspend fun deleteNotifications(request: DeleteNotificationRequest): BaseResponse<String> {
        return service.deleteNotifications(request);
    }

    override suspend fun updateNotificationStatus(request: NotificationStatusRequest): BaseResponse<String> {
        return service.updateNotificationStatus(request);
    }

    override suspend fun updateNotification(notificationModel: NotificationModel) {
        dao.update(notificationModel);
    }

    override suspend fun deleteLocalNotifications(ids: List<String>) {
        dao.deleteNotifications(ids);
    }

    override fun getNotificationsFactory(type: Int): DataSource.Factory<Int, NotificationModel> {
        return dao.getPagedNotificationsByType(type)
    }

    override suspend fun markNotificationRead(id: String) {
        dao.markReadByServerId(id);
    }

    override fun getAllNotificationsFactory(): DataSource.Factory<Int, NotificationModel> {
        return dao.getAllPagedNotifications()
    }

    override suspend fun markNotificationsRead(nids: List<String>) {
        dao.markNotificationsRead(nids);
    }

    /**
     * Looks up by the server-side id, which the DAO matches as a uuid. getNotificationById uses
     * the local Int id instead.
     */
    override suspend fun getNotificationByRemoteId(remoteId: String): NotificationModel? {
        return dao.getNotificationByUuid(remoteId)
    }

    override suspend fun getNotificationById(id: Int): NotificationModel? {
        return dao.getNotificationById(id)
    }

    /**
     * Returns the DAO's Long result from inserting a single row, while the list variant returns
     * nothing.
     */
    override suspend fun saveNotification(notification: NotificationModel): Long {
        return dao.insert(notification)
    }

    override suspend fun saveNotifications(notifications: List<NotificationModel>) {
        dao.insertAllNew(notifications)
    }

    override suspend fun clearNotifications() {
        dao.deleteAllNotifications()
    }
}
