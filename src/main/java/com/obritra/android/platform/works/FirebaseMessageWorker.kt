/*
 * Turns a push message's key-value payload into a stored notification, shows it and saves a
 * mapping row for it, one message at a time. enqueue wraps the payload in a one-time WorkManager
 * request. doWork later reads it back through inputData and parses it with parseNotification. It
 * then looks up the server id in NotificationRepository, so a repeated message reuses the stored
 * record instead of inserting a second one. Both repositories are lateinit fields that must be
 * assigned before doWork runs, and for group id 11 doWork also launches SurveyActivity from the
 * background with data from the parsed message.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.activation.showNotification
import com.obritra.android.data.persistence.models.MappingModel
import com.obritra.android.data.persistence.models.notification.BookingSurveyModel
import com.obritra.android.data.persistence.models.notification.NotificationActionModel
import com.obritra.android.data.persistence.models.notification.NotificationContentModel
import com.obritra.android.data.persistence.models.notification.NotificationGiftModel
import com.obritra.android.data.persistence.models.notification.NotificationGroupModel
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.repository.MappingRepository
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.ui.modules.survey.SurveyActivity

class FirebaseMessageWorker(context: Application, params: WorkerParameters) : CoroutineWorker(context, params) {
    lateinit var provider: NotificationRepository
    lateinit var mappingProvider: MappingRepository

    private val data: Data by lazy { inputData }


    companion object {

        /**
         * Copies every pair of the given Data into a fresh Data object as the request's input;
         * parseNotification expects all of its keys there as strings.
         */
        fun enqueue(data: Data, context: Context) {
            val saveToDbWork = OneTimeWorkRequest.Builder(FirebaseMessageWorker::class.java)
                    .addTag("save_to_database")
                    .setInputData(
                            Data.Builder()
                                    .putAll(data)
                                    .build()
                    )
                    .build()
            // APPEND_OR_REPLACE under the shared name "save_to_database" queues each message behind the
            // earlier ones, so messages are stored one at a time in arrival order. A failed chain is
            // replaced by a new one.
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            "save_to_database",
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            saveToDbWork
                    )
        }
    }

    override suspend fun doWork(): Result {
        // A payload that fails to parse ends the work as success, so that message is dropped
        // rather than retried.
        val notificationModel = parseNotification(data) ?: return Result.success()
        // Matching on serverId means a repeated delivery shows the existing record and adds
        // another mapping row, without inserting a duplicate notification.
        val oldNoti = provider.getNotificationByRemoteId(notificationModel.serverId)
        if (oldNoti != null) {
            applicationContext.showNotification(oldNoti)
            val mappingModel = MappingModel(0, oldNoti.id, oldNoti.serverId, "notification_table")
            mappingProvider.saveMapping(mappingModel)
        } else {
            // The returned row id is narrowed to Int and read back, so the shown record and the
            // mapping carry the stored id; if the read returns null, nothing is shown or mapped.
            val notiId = provider.saveNotification(notificationModel)
            val noti = provider.getNotificationById(notiId.toInt())
            if (noti != null) {
                applicationContext.showNotification(noti)
                val mappingModel = MappingModel(0, notiId.toInt(), noti.serverId, "notification_table")
                mappingProvider.saveMapping(mappingModel)
            }
        }


        // Survey notifications open the survey screen right away
        if (notificationModel.group.id == 11) {
            val intent = Intent(applicationContext, SurveyActivity::class.java)
            intent.putExtra("extra", notificationModel.group.title)
            intent.putExtra("extra2_id", notificationModel.group.subtitle)
            intent.putExtra("extra3_id", notificationModel.hasAction)
            // The action URL is attached only when has_action parsed as true, while the flag
            // itself is sent in both cases.
            if (notificationModel.hasAction) {
                intent.putExtra("extra4_id", notificationModel.action.url)
            }
            intent.putExtra("extra5_id", notificationModel.serverId)
            // Required because the activity is started from the application context, which belongs
            // to no task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        }

        return Result.success()
    }

    /**
     * Builds a NotificationModel from the flat payload, where every key read must hold a String
     * and every numeric field must parse. A missing key fails the cast and a bad number throws
     * NumberFormatException; either way the whole message yields null rather than a partial model.
     * For example, group_id "7" gives 7, but "" or an absent key gives null.
     */
    private fun parseNotification(data: Data): NotificationModel? {
        return try {
            val notiGroup = data.run {
                NotificationGroupModel(
                        id = (keyValueMap["group_id"] as String).toInt(),
                        title = keyValueMap["group_title"] as String,
                        subtitle = keyValueMap["group_subtitle"] as String,
                        details = keyValueMap["group_details"] as String
                )
            }

            val notiContent = data.run {
                NotificationContentModel(
                        title = keyValueMap["content_title"] as String,
                        brief = keyValueMap["content_brief"] as String,
                        details = keyValueMap["content_details"] as String,
                        image = keyValueMap["content_image"] as String,
                        url = keyValueMap["content_url"] as String
                )
            }

            // action_valid_from and action_valid_to are parsed even when has_action is false, so
            // they must always be whole numbers that fit a Long.
            val notiAction = data.run {
                NotificationActionModel(
                        title = keyValueMap["action_name"] as String,
                        details = keyValueMap["action_details"] as String,
                        url = keyValueMap["action_url"] as String,
                        deeplink = keyValueMap["action_deeplink"] as String,
                        validFrom = (keyValueMap["action_valid_from"] as String).toLong(),
                        validTo = (keyValueMap["action_valid_to"] as String).toLong()
                )
            }

            val notiGift = data.run {
                // An empty gift status means no status (-1)
                val giftStatus = if ((keyValueMap["gift_status"] as String).isEmpty()) -1 else (keyValueMap["gift_status"] as String).toInt()
                NotificationGiftModel(
                        null,
                        giftStatus,
                        keyValueMap["icon_url"] as String,
                        "",
                        0L
                )
            }

            val notiSurvey = data.run {
                BookingSurveyModel(
                        parentId = keyValueMap["parent_id"] as String,
                        repairTicketNo = keyValueMap["repair_ticket_no"] as String
                )
            }

            // has_action becomes true only for "true" in any letter case; any other text, such as
            // "1", gives false.
            NotificationModel(
                    0,
                    data.keyValueMap["server_id"] as String,
                    notiGroup,
                    notiContent,
                    notiAction,
                    notiGift,
                    notiSurvey,
                    (data.keyValueMap["has_action"] as String).toBoolean(),
                    1,
                    (data.keyValueMap["date"] as String).toLong(),
                    data.keyValueMap["objectId"] as String,
                    false
            )

        } catch (throwable: Throwable) {
            null
        }
    }
}
