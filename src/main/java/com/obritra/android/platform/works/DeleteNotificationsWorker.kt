/*
 * Deletes server-side notifications in the background through WorkManager. enqueueDeletion packs
 * the server ids into input data and appends a one-time, network-constrained request to a single
 * uniquely named chain, so successive deletions run in order instead of replacing each other. When
 * the request runs, doWork identifies the device by IMEI or serial number and sends one delete
 * call to the repository. If the server answers with a nonzero code or the call throws, the same
 * ids are marked read locally instead, and the work reports success either way, so it is never
 * retried.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.domain.repository.services.DeleteNotificationRequest
import timber.log.Timber

class DeleteNotificationsWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val prefs: AppPreferences,
    private val repository: NotificationRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing array becomes an empty list, so both the delete request and the fallback still
        // run, just with no ids.
        val ids = inputData.getStringArray("extra")?.toList() ?: emptyList()
        val all = inputData.getBoolean("extra2_id", false)
        val imei = prefs.getLong("imei_slot1")
        // Devices without an IMEI are identified by their serial number
        val imeiValue = if (imei == 0L) prefs.getString("serial_number") ?: "" else imei.toString()

        try {
            val request = DeleteNotificationRequest(ids, all, imeiValue)
            val response = repository.deleteNotifications(request)
            if (response.code == 0) {
                Timber.e("delete notifications success")
            } else {
                Timber.e("delete notification error: ${response.message}")
                repository.markNotificationsRead(ids)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            repository.markNotificationsRead(ids)
        }

        return Result.success()
    }

    companion object {
        fun enqueueDeletion(serverIds: List<String>, context: Context?) {
            context ?: return
            val workManager = WorkManager.getInstance(context)
            val deleteConstraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val data = Data.Builder().putStringArray("extra", serverIds.toTypedArray()).build()
            val deleteNotification =
                OneTimeWorkRequestBuilder<DeleteNotificationsWorker>()
                    .addTag("delete_notifications_tag")
                    .setConstraints(deleteConstraints)
                    .setInputData(data)
                    .build()
            // APPEND queues this request behind any pending work under the same name; with nothing
            // pending it starts a new chain.
            workManager.enqueueUniqueWork(
                "delete_notifications_tag",
                ExistingWorkPolicy.APPEND,
                deleteNotification
            )
        }
    }
}
