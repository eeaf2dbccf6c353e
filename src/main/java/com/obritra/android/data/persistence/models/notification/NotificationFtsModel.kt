/*
 * Wraps one NotificationContentModel and exposes its storage table name as a constant.
 */
package com.obritra.android.data.persistence.models.notification

data class NotificationFtsModel(
    var content: NotificationContentModel
) {

    companion object {
        const val TABLE_NAME = "notification_fts_table"
    }
}
