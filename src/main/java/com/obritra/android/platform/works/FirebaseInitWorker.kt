/*
 * Sends the device's stored FCM token and hardware identifiers to the account service's auto-login
 * call once a week. enqueuePeriodic registers a seven-day periodic request, constrained to a
 * connected network, under a unique name with REPLACE, so calling it again swaps out the existing
 * schedule rather than adding a second one. Each run reads the token, IMEI, serial number and
 * Wi-Fi MAC from preferences, builds one login request and logs whether the response code is zero.
 * Failures are only logged and doWork returns success regardless, so WorkManager never retries a
 * run early.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AccountService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FirebaseInitWorker(
        context: Application,
        workerParams: WorkerParameters,
        private val service: AccountService,
        private val prefs: AppPreferences
) : CoroutineWorker(context, workerParams) {

    companion object {
        fun enqueuePeriodic(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = PeriodicWorkRequestBuilder<FirebaseInitWorker>(7, TimeUnit.DAYS)
                    .addTag("send_fcm_token_to_server")
                    .setConstraints(constraints)
                    .build()
            workManager.enqueueUniquePeriodicWork(
                    "send_fcm_token_to_server",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
            )
        }
    }

    override suspend fun doWork(): Result {
        sendFCMToken()
        return Result.success()
    }

    private suspend fun sendFCMToken() {
        try {
            val token = prefs.getString("fcm_token")
            // With no token stored there is nothing to register, so the run ends without any
            // network call.
            if (token.isNullOrEmpty()) return
            // Unlike the delete worker, a zero IMEI is not replaced by the serial number here; it
            // is sent as the text "0" alongside the serial number field.
            val imei = prefs.getLong("imei_slot1").toString()
            val serialNumber = prefs.getString("serial_number") ?: ""
            val wifiMacAddress = prefs.getString("wifi_mac_address") ?: ""
            val fcmToken = prefs.getString("fcm_token") ?: ""
            val model = AccountLoginRequest(
                    fcmToken = fcmToken,
                    imei = imei,
                    macWifi = wifiMacAddress,
                    serialNumber = serialNumber
            )
            val response = service.autoLogin(model)
            if (response.code == 0) {
                Timber.e("Send FCM token success ")
            } else {
                Timber.e("FCM token fail")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
