/*
 * Gathers device diagnostics into a timestamped folder, zips it and uploads the archive with a
 * user description as a foreground background job. enqueue schedules a network-constrained request
 * under one unique name, and doWork parses the JSON input, writes a detail file, runs shell tar
 * and bugreport commands, zips the folder and posts multipart parts through the repository. Upload
 * callbacks pass through ProgressTask into updateProgress, which owns the shared progress field.
 * The outcome goes out as a boolean broadcast. The finally block clears the running flag in prefs
 * and deletes the whole log directory.
 */
package com.obritra.android.platform.works

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.DeviceLogRepository
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.DeviceLogModel
import com.obritra.android.domain.repository.services.toStringFormat
import com.obritra.android.util.ProgressRequestBody
import com.obritra.android.util.runShellCommand
import com.obritra.android.util.zipFolder
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class UploadLogWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val prefs: AppPreferences,
    private val repository: DeviceLogRepository
) : CoroutineWorker(context, workerParams) {
    /**
     * Last logged upload percentage, changed only by updateProgress.
     */
    private var progress = 0

    /**
     * Lazy, so inputData is read only when doWork first needs it; the JSON string is decoded into
     * DeviceLogModel there.
     */
    private val deviceLogModelStr by lazy { inputData.getString("extra") }

    private val CHANNEL_ID = "UPLOAD_LOG_CHANNEL"

    /**
     * Null when the service is not a NotificationManager, in which case every notification call
     * here silently does nothing through safe calls.
     */
    private val notificationManager: NotificationManager? =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    companion object {
        const val UNIQUE_JOB_ID = "upload_log_worker_tag"

        fun enqueue(context: Context?, data: Data) {
            context ?: return
            WorkManager.getInstance(context).let { workManager ->
                val constraints =
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                val workRequest = OneTimeWorkRequestBuilder<UploadLogWorker>()
                    .addTag(UNIQUE_JOB_ID)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()

                // APPEND queues a new request behind any pending or running one with the same name
                // instead of replacing it, so uploads run one after another.
                workManager.enqueueUniqueWork(UNIQUE_JOB_ID, ExistingWorkPolicy.APPEND, workRequest)
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    inner class ProgressTask : AsyncTask<Int, Any, Any>() {
        override fun doInBackground(vararg params: Int?): Any {
            params.firstOrNull()?.let {
                updateProgress(it)
            }
            return true
        }
    }

    private fun ensureNotificationChannel() {
        // Notification channels exist only from API 26, so earlier versions skip straight to
        // building the notification.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel =
                notificationManager?.getNotificationChannel(CHANNEL_ID)
                    ?: NotificationChannel(CHANNEL_ID, UNIQUE_JOB_ID, NotificationManager.IMPORTANCE_HIGH)

            notificationManager?.createNotificationChannel(channel)
        }
    }

    private suspend fun showForegroundNotification() {
        ensureNotificationChannel()
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification_round)
            setOngoing(true)
            color = Color.parseColor("#d95747")
            setContentTitle(applicationContext.getString(R.string.label_notification_getting_log))
        }.build()

        // Makes the worker a foreground job with ID 1000; showNotification later posts to the same
        // ID, replacing this content.
        setForeground(ForegroundInfo(1000, notification))
    }

    override suspend fun doWork(): Result {
        // Base for both the per-run folder and the zip; the finally block deletes this entire
        // tree, not just this run's files.
        var logDirectoryPath = Environment.getExternalStorageDirectory().path + "/log/"

        return try {
            showForegroundNotification()

            prefs.commitBoolean("is_running_get_log", true)
            val currentTimeStamp = System.currentTimeMillis()
            // With timestamp 123 the folder is .../log/123 and the archive .../log/log_123.zip.
            val logDestinationFolder = File(logDirectoryPath + currentTimeStamp)
            if (logDestinationFolder.exists()) logDestinationFolder.delete()
            logDestinationFolder.mkdirs()

            var destinationPath = logDirectoryPath + "log_" + currentTimeStamp + ".zip"
            val safeFile = File(destinationPath)
            val deviceLogModel = Gson().fromJson(deviceLogModelStr, DeviceLogModel::class.java)
            Timber.d("deviceLogModel: $deviceLogModel")

            // An empty description ends the run before anything is collected; finally still clears
            // the flag and the directory.
            if (deviceLogModel.description.isEmpty()) {
                sendLogStatus(false)
                return Result.failure()
            }

            // detail.txt is written only when a title is present.
            if (deviceLogModel.title.isNotEmpty()) {
                val file = File("${logDestinationFolder.absolutePath}/detail.txt")
                val deviceLogToText = deviceLogModel.toStringFormat()
                file.writeText(deviceLogToText)
            }

            // Each command changes into a system directory, tars every entry into the run folder,
            // then returns to root.
            val anrCommand =
                "cd /data/anr;tar -cf ${logDestinationFolder.absolutePath}/anr.tar" + " *;cd /;"
            Timber.d("START anr")
            anrCommand.runShellCommand()
            Timber.d("STOP anr")

            val dropboxCommand =
                "cd /data/system/dropbox;tar -cf ${logDestinationFolder.absolutePath}/dropbox.tar" + " *;cd /;"
            Timber.d("START dropbox")
            dropboxCommand.runShellCommand()
            Timber.d("STOP dropbox")

            val recoveryCommand =
                "cd /cache/recovery;tar -cf ${logDestinationFolder.absolutePath}/recovery.tar" + " *;cd /;"
            Timber.d("START recovery")
            recoveryCommand.runShellCommand()
            Timber.d("STOP recovery")

            val bugreportFile = "${logDestinationFolder.absolutePath}/Bugreport.log"
            Timber.d("START Bugreport")
            "bugreport -mt > $bugreportFile".runShellCommand()
            Timber.d("STOP Bugreport")

            // The archive sits beside the folder rather than inside it, so it does not include
            // itself.
            zipFolder(logDestinationFolder, safeFile)
            var notificationText = applicationContext.getString(R.string.label_notification_sending_log)
            showNotification(notificationText)

            // The MIME type comes from the file; a null type yields a body with no media type.
            val type = DocumentFile.fromFile(safeFile).type
            val requestBody: RequestBody = safeFile.asRequestBody(type?.toMediaTypeOrNull())

            val progressRequestBody =
                ProgressRequestBody(requestBody) { percentage: Long, totalLength: Long ->
                    val uploadPercentage = runCatching {
                        (percentage * 100) / totalLength
                    }.getOrDefault(0L)

                    val task = ProgressTask()
                    task.execute(uploadPercentage.toInt())
                }

            // The stored long is sent as its decimal string.
            val imei = prefs.getLong("imei_slot1").toString()
            val imeiBody =
                imei.toRequestBody(MultipartBody.FORM)

            val logFilePart = MultipartBody.Part.createFormData("LogFile", safeFile.name, progressRequestBody)
            val titleBody =
                "Upload File".toRequestBody(MultipartBody.FORM)
            val descriptionBody =
                deviceLogModel.description.toRequestBody(MultipartBody.FORM)

            val response = repository.uploadDeviceLog(imeiBody, titleBody, descriptionBody, logFilePart)

            Timber.d("response = ${response.code}")
            // Only server code 0 broadcasts true; any other code broadcasts false while the worker
            // still reports success.
            sendLogStatus(response.code == 0)
            Result.success()
        } catch (e: Exception) {
            Timber.d(e.toString())
            e.printStackTrace()
            sendLogStatus(false)
            Result.success()
        } finally {
            Timber.d("finally > delete log files")
            // Cleared on every exit path so the running flag never stays set.
            prefs.commitBoolean("is_running_get_log", false)
            File(logDirectoryPath).deleteRecursively()
        }
    }

    // Only logs progress changes on every tenth percent.
    private fun updateProgress(percent: Int) {
        // For 25 nothing happens; 30 is logged and stored; a repeated 30 is skipped because it
        // equals progress.
        if (progress != percent) {
            if (percent % 10 == 0) {
                progress = percent
                Timber.d("Upload file progress: $progress")
            }
        }

    }

    private fun showNotification(text: String) {
        Timber.d(text)
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification_round)
            setOngoing(true)
            color = Color.parseColor("#d95747")
            setContentTitle(text)
        }.build()

        // Uses the foreground notification's ID, so it replaces that notification's text.
        notificationManager?.notify(1000, notification)
    }

    private fun sendLogStatus(status: Boolean) {
        // Sends a boolean under the "extra" key; true only when the upload returned code 0.
        applicationContext.sendBroadcast(
            Intent().setAction("com.obritra.android.vsmartwarranty.UPLOAD_LOG").putExtra("extra", status)
        )
    }
}
