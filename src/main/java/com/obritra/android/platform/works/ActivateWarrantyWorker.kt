/*
 * Periodically tries to activate the device warranty through a remote service. Scheduler.enqueue
 * registers one unique periodic job, every 30 minutes while a network is connected, and replaces
 * any existing job. Each run quits early if the device is already activated (cancelling the job)
 * or if neither the four-hour flag nor the instant flag is set. Otherwise it records device
 * identifiers into preferences, reads them back to build the request, and lets activateWarranty
 * turn the response code into preference writes, notifications and cancelled jobs. Preferences
 * hold all state carried between runs.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obritra.android.activation.NotificationHelper
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.repository.services.ActivateWarrantyRequest
import com.obritra.android.domain.repository.services.ActivateWarrantyService
import com.obritra.android.ui.modules.activate.ActivateWarrantyErrorActivity
import com.obritra.android.util.cancelNotification
import com.obritra.android.util.formatDate
import com.obritra.android.util.getImei
import com.obritra.android.util.getLanguageTag
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getWifiMacAddress
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ActivateWarrantyWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val prefs: AppPreferences,
    private val service: ActivateWarrantyService
) : CoroutineWorker(context, workerParams) {

    companion object Scheduler {
        /**
         * The instant flag travels as input data and is read by the lazy isInstantActive; because
         * of REPLACE, a later call overwrites both the schedule and the flag.
         */
        fun enqueue(context: Context, isInstantActive: Boolean = false) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val dataStr = workDataOf(
                "is_instant_activate" to isInstantActive
            )
            val request =
                PeriodicWorkRequestBuilder<ActivateWarrantyWorker>(1800000L, TimeUnit.MILLISECONDS).run {
                    addTag("activate_warranty_tag")
                    setConstraints(constraints)
                    setInputData(dataStr)
                    build()
                }
            workManager.enqueueUniquePeriodicWork(
                "activate_warranty_tag",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
    }

    private val isInstantActive: Boolean by lazy {
        // The cast throws if the key is absent; enqueue always puts it.
        workerParams.inputData.keyValueMap["is_instant_activate"] as Boolean
    }

    override suspend fun doWork(): Result {
        val isActived = prefs.getBoolean("is_activate", false)

        if (isActived) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("activate_warranty_tag")
            return Result.success()
        }

        // Either the stored four-hour flag or an instant request lets activation go ahead. A
        // failure result here does not stop periodic work, so the job simply runs again next
        // period.
        val isEnough4Hours = prefs.getBoolean(
            "enough_4_Hours", false
        ) || isInstantActive

        if (!isEnough4Hours) {
            return Result.failure()
        }

        // This must run before the reads below, which take serial, MAC and IMEI from preferences;
        // for example, a MAC of "aa:bb:cc:dd:ee:ff" is sent as "AABBCCDDEEFF".
        applicationContext.recordDeviceInfo()
        val wifiMac = prefs.getString("wifi_mac_address").orEmpty().replace(":", "").toUpperCase(Locale.getDefault())

        // The timestamp is set only on the first attempt and reused on retries, so the reported
        // date is that first attempt.
        if (prefs.getLong("activate_datetime") == 0L) {
            prefs.put("activate_datetime", System.currentTimeMillis())
        }

        prefs.run {
            // This only updates the stored online time; the value read afterwards is discarded.
            updateOnlineTime()
            getLong("online_time", 0)
        }
        val formatDate = prefs.getLong("activate_datetime").formatDate()
        val serialNumber = prefs.getString("serial_number").orEmpty()
        val imei = prefs.run {
            // The IMEI is sent as the decimal string of the Long stored by recordDeviceInfo.
            getLong("imei_slot1").toString()
        }

        val request = ActivateWarrantyRequest(formatDate, imei, wifiMac, serialNumber)
        return activateWarranty(request)
    }

    private suspend fun activateWarranty(request: ActivateWarrantyRequest): Result {
        return try {
            val result = service.mobileActivateWarranty(request)
            when (result.code) {
                // Success marks the device activated, stores the returned dates when present, and
                // stops the QA, activation and network-reminder jobs.
                0 -> {
                    prefs.put("is_activate", true)
                    val response = result.data
                    if (null != response) {
                        prefs.put("start_date", response.activeDate)
                        prefs.put("expire_date", response.endDate)
                    }
                    applicationContext.cancelNotification(9981)
                    if (isInstantActive) {
                        applicationContext.let {
                            NotificationHelper.showActivateSuccessNotification(
                                applicationContext, Build.MODEL, prefs.getLong("imei_slot1").toString()
                            )
                        }
                    }
                    WorkManager.getInstance(applicationContext)
                        .cancelAllWorkByTag("qa_worker_tag")

                    WorkManager.getInstance(applicationContext)
                        .cancelAllWorkByTag("activate_warranty_tag")

                    WorkManager.getInstance(applicationContext).cancelAllWorkByTag("remind_turn_on_network_tag")

                    Result.success()
                }
                // This code also marks the device activated and stops the activation and reminder
                // jobs, but leaves qa_worker_tag running and returns failure.
                400110 -> {
                    prefs.put("is_activate", true)
                    WorkManager.getInstance(applicationContext)
                        .cancelAllWorkByTag("activate_warranty_tag")

                    WorkManager.getInstance(applicationContext).cancelAllWorkByTag("remind_turn_on_network_tag")

                    if (isInstantActive) {
                        applicationContext.let {
                            NotificationHelper.showActivateSuccessNotification(
                                applicationContext, Build.MODEL, prefs.getLong("imei_slot1").toString()
                            )
                        }
                    }
                    applicationContext.cancelNotification(9981)
                    Result.failure()
                }
                else -> {
                    Timber.e("error:" + result.message)
                    if (isInstantActive) {
                        // The already_show_active_error flag means the error screen opens at most
                        // once across all runs, and only for instant requests.
                        if (prefs.getBoolean("already_show_active_error", false).not()) {
                            openErrorActivity()
                            prefs.put("already_show_active_error", true)
                        }
                    }
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception, such as a network error, gets the same handling as an unknown
            // response code.
            if (isInstantActive) {
                if (prefs.getBoolean("already_show_active_error", false).not()) {
                    openErrorActivity()
                    prefs.put("already_show_active_error", true)
                }
            }
            Result.failure()
        }
    }

    private fun Context.recordDeviceInfo() {
        prefs.put("serial_number", getSerialNumber())
        val macAddress = getWifiMacAddress()
        // An empty MAC leaves the last stored address in place.
        if (macAddress.isNotEmpty()) {
            prefs.put("wifi_mac_address", macAddress)
        }
        prefs.put("imei_slot1", getImei(0).toLong())
        prefs.put("imei_slot2", getImei(1).toLong())
        prefs.put("app_language_tag", getLanguageTag())
    }

    /**
     * Adds the time elapsed since mark_online_time to online_time and moves the mark forward. For
     * example, with mark 1000, now 4000 and online 500, online becomes 3500 and the mark becomes
     * 4000. A mark of 0 or one in the future changes nothing.
     */
    private fun updateOnlineTime() {
        val currentTime = System.currentTimeMillis()
        val lastDate = prefs.getLong("mark_online_time", 0)
        if (lastDate in 1 until currentTime) {
            val onlineTime: Long = currentTime - prefs.getLong("mark_online_time", 0) + prefs.getLong(
                "online_time", 0
            )
            prefs.put("online_time", onlineTime)
            prefs.put("mark_online_time", currentTime)
        }
    }

    private fun openErrorActivity() {
        val intent = Intent(applicationContext, ActivateWarrantyErrorActivity::class.java).apply {
            // NEW_TASK is required to start an activity from the application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        applicationContext.startActivity(intent)
    }
}
