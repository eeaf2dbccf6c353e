/*
 * Reminds the user once a day to turn on the internet until the warranty is activated.
 * Scheduler.enqueue registers a unique 24-hour periodic job whose first run comes after five
 * minutes, replacing any earlier one. Each run cancels the job once is_activate is true.
 * Otherwise, when offline, it removes the previous reminder and posts a new one that opens Wi-Fi
 * settings. Runs always report success, so the schedule keeps going.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.R
import com.obritra.android.util.isConnected
import java.util.concurrent.TimeUnit

class ActiveNotificationWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val prefs: AppPreferences,
) : CoroutineWorker(context, workerParams) {

    companion object Scheduler {
        fun enqueue(context: Context) {
            // There is no network constraint, since the job must run while offline to detect that
            // state.
            val request =
                PeriodicWorkRequestBuilder<ActiveNotificationWorker>(24, TimeUnit.HOURS)
                    .run {
                        addTag("remind_turn_on_network_tag")
                        setInitialDelay(5, TimeUnit.MINUTES)
                        build()
                    }
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "remind_turn_on_network_tag",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
    }

    override suspend fun doWork(): Result {
        if (prefs.getBoolean("is_activate", false)) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("remind_turn_on_network_tag")
        } else {
            if (!applicationContext.isConnected()) {
                // Cancelling before posting under the same id makes the reminder appear again
                // instead of silently updating.
                cancelNotification(applicationContext, 100001)
                showInternetNotification()
            }
        }
        return Result.success()
    }

    private fun cancelNotification(context: Context, id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    private fun showInternetNotification() {
        val targetIntent = Intent().apply {
            action = Settings.ACTION_WIFI_SETTINGS
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every run reuses one PendingIntent and
        // replaces its extras.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val channelId = applicationContext.getString(R.string.app_name)
        val body = applicationContext.getString(R.string.label_please_turn_on_internet_connection)
        // run returns its last expression, setStyle's builder, so builder holds the fully
        // configured Builder; the color assignment uses the Kotlin property for setColor.
        val builder = NotificationCompat.Builder(applicationContext, channelId).run {
            setSmallIcon(R.drawable.ic_notification_round)
            setAutoCancel(true)
            color = Color.parseColor("#d95747")
            setContentTitle(channelId)
            setContentText(body)
            setShowWhen(true)
            setContentIntent(pendingIntent)
            setOnlyAlertOnce(false)
            setStyle(NotificationCompat.BigTextStyle().run {
                setBigContentTitle(channelId)
                bigText(body)
            })
        }
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The app name serves as both channel id and channel name. Creating a channel with an
            // existing id each run does not reset the user's settings for it.
            val channel = NotificationChannel(
                channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(100001, builder.build())
    }
}
