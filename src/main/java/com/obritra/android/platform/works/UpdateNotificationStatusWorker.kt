/*
 * Reports a notification's status to the server through NotificationRepository, running in the
 * background once a network connection is available. enqueueUpdate puts the server id and the
 * status into the input data. It appends the request to one named chain, so queued updates run one
 * after another in the order they were queued. doWork reads both values lazily, sends them, logs
 * the response, and always returns success.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.domain.repository.services.NotificationStatusRequest
import timber.log.Timber

class UpdateNotificationStatusWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val repository: NotificationRepository
): CoroutineWorker(context, workerParams) {

    private val serverId by lazy {
        // The non-null casts throw if a key is missing or holds another type. Because the values
        // are first read inside doWork's try block, that exception is caught there.
        workerParams.inputData.keyValueMap["notification_server_id"] as String
    }
    private val status by lazy {
        workerParams.inputData.keyValueMap["notification_status"] as Int
    }

    companion object {
        fun enqueueUpdate(serverId: String, status: Int, context: Context) {
            val workManager = WorkManager.getInstance(context)
            val data = workDataOf(
                "notification_server_id" to serverId,
                "notification_status" to status
            )
            workManager.enqueueUniqueWork(
                "update_remote_notification_status_tag",
                ExistingWorkPolicy.APPEND,
                OneTimeWorkRequest.Builder(UpdateNotificationStatusWorker::class.java)
                    .addTag("update_remote_notification_status_tag")
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(data)
                    .build()
            )
        }
    }

    override suspend fun doWork(): Result {
        try {
            val response = repository.updateNotificationStatus(
                NotificationStatusRequest(
                    serverId,
                    status
                )
            )
            // A response code of 0 counts as success; any other code is logged along with its
            // message.
            if (response.code == 0) {
                Timber.e("delete notification success")
            } else {
                Timber.e("delete notification error: ${response.message}")
            }
        } catch (e: Exception) {
            // Network, repository and cast failures all end here and are only printed.
            e.printStackTrace()
        }
        // Success is returned even after an error or exception, so a failed update is never
        // retried.
        return Result.success()
    }
}
