/*
 * Reads and writes the notifications_table cache: paged lists with the newest first, an observable
 * unread count, lookups by type or message key, and bulk delete, mark-read and full-replace
 * writes. Marking a row read sets seen to 1, and that alone drops it from the unread count, which
 * matches only rows whose seen is NULL.
 */
package com.obritra.android.persistence.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.obritra.android.data.persistence.models.notification.NotificationModel

@Dao
abstract class NotificationDao : BaseDao<NotificationModel>() {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertNotifications(notifications: List<NotificationModel>?)

    /**
     * Both paged factories return every row ordered by createdAt descending, so the first page
     * holds the newest notifications.
     */
    @Query("SELECT * FROM notifications_table ORDER BY createdAt DESC")
    abstract fun getAllPagedNotifications(): DataSource.Factory<Int, NotificationModel>

    @Query("SELECT * FROM notifications_table ORDER BY createdAt DESC")
    abstract fun getPagedNotifications(): DataSource.Factory<Int, NotificationModel>

    @Query("SELECT * FROM notifications_table WHERE type = :type ORDER BY createdAt DESC")
    abstract fun getPagedNotificationsByType(type: Int): DataSource.Factory<Int, NotificationModel>

    /**
     * The LiveData re-queries whenever notifications_table changes, so inserts, deletes and
     * markNotificationsRead update observers without a manual refresh.
     */
    @Query("SELECT COUNT(id) FROM notifications_table WHERE seen IS NULL")
    abstract fun getUnreadCount(): LiveData<Int>

    /**
     * Room expands the list into one bound parameter per key, so an empty list matches and deletes
     * nothing.
     */
    @Query("DELETE FROM notifications_table WHERE messageKey IN (:notifications)")
    abstract suspend fun deleteNotifications(notifications: List<String>?)

    @Query("DELETE FROM notifications_table WHERE messageKey = :key")
    abstract suspend fun deleteNotificationByKey(key: String?)

    @Query("UPDATE notifications_table SET seen = 1 WHERE messageKey In (:messageKeyList)")
    abstract suspend fun markNotificationsRead(messageKeyList: List<String>?)

    @Query("UPDATE notification_table SET status = 2 WHERE serverId = :serverId")
    abstract suspend fun markReadByServerId(serverId: String?)

    @Query("UPDATE notification_table SET isDeleted = 0 WHERE serverId IN (:serverIds)")
    abstract suspend fun restoreByServerIds(serverIds: List<String>)

    /**
     * Only the newest row of that type is returned, or null when the type has none.
     */
    @Query("SELECT * FROM notifications_table WHERE type = :type ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun getNotification(type: Int): NotificationModel?

    /**
     * Looks up a row by its local id (the id that insert returns), or null if there is none.
     */
    @Query("SELECT * FROM notification_table WHERE id_local = :id LIMIT 1")
    abstract suspend fun getNotificationById(id: Int): NotificationModel?

    @Query("SELECT * FROM notifications_table WHERE messageKey = :uuid LIMIT 1")
    abstract suspend fun getNotificationByUuid(uuid: String): NotificationModel?

    @Query("DELETE FROM notifications_table")
    abstract suspend fun deleteAllNotifications()

    // Blocking variant for callers outside a coroutine
    @Query("DELETE FROM notifications_table")
    abstract fun clearNotifications()

    /**
     * Empties the whole table, not only the rows in the new list, and then inserts. Both steps
     * share one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    open suspend fun insertAllNew(notifications: List<NotificationModel>) {
        deleteAllNotifications()
        insertNotifications(notifications)
    }

}
