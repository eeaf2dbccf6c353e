/*
 * A periodic background job that waits until the device has been up for at least two hours, then
 * stores an activation time and device identifiers in AppPreferences and starts
 * ActivateWarrantyWorker and ActiveNotificationWorker. enqueue schedules one named periodic
 * request with KEEP, so repeated calls leave an existing schedule untouched. Every run writes the
 * "enough_4_Hours" flag. Once "is_activate" is set or the uptime threshold is reached, the worker
 * cancels all work with its own tag, which ends the cycle.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.util.getImei
import com.obritra.android.util.getLanguageTag
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getWifiMacAddress
import java.util.Calendar
import java.util.concurrent.TimeUnit

class QAWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val prefs: AppPreferences
) : CoroutineWorker(context, workerParams) {

    companion object {
        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // 7200000 ms is a two-hour repeat interval.
            val workRequest = PeriodicWorkRequest.Builder(
                QAWorker::class.java,
                7200000L, TimeUnit.MILLISECONDS
            )
                .addTag("qa_worker_tag")
                .build()
            workManager.enqueueUniquePeriodicWork(
                "qa_worker_tag",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    override suspend fun doWork(): Result {
        if(prefs.getBoolean("is_activate", false)) {
            prefs.put("enough_4_Hours", true)
            // Already activated, so the periodic request is cancelled without collecting anything.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("qa_worker_tag")
        } else if (SystemClock.elapsedRealtime() >= 2 * 60 * 60 * 1000) {
            // Device has been up for at least two hours
            prefs.put("enough_4_Hours", true)
            // The activation time and device data are written before the follow-up workers are
            // enqueued.
            saveActivateDatetime()
            saveDeviceInfo(applicationContext)
            ActivateWarrantyWorker.enqueue(applicationContext)
            ActiveNotificationWorker.enqueue(applicationContext)
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("qa_worker_tag")
        } else {
            // Below two hours of uptime the flag is reset, and the next periodic run checks again.
            prefs.put("enough_4_Hours", false)
        }
        return Result.success()
    }

    private fun saveDeviceInfo(context: Context) {
        prefs.put("serial_number", context.getSerialNumber())
        val macAddrs = context.getWifiMacAddress()
        // The address is written only when it is non-null and non-empty, so any stored value is
        // otherwise kept.
        if (!macAddrs.isNullOrEmpty()) {
            prefs.put("wifi_mac_address", macAddrs)
        }
        // Slots 0 and 1 are stored separately as Long values.
        prefs.put("imei_slot1", context.getImei(0).toLong())
        prefs.put("imei_slot2", context.getImei(1).toLong())
        prefs.put("app_language_tag", context.getLanguageTag())
    }

    // Stores the activation time as two hours before now
    private fun saveActivateDatetime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.HOUR, -2)
        prefs.put("activate_datetime", calendar.timeInMillis)
    }
}
