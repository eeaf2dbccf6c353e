/*
 * Sends a logout request to the server in the background once the network is connected, unless a
 * preference shows the user is logged in. enqueue keeps a single pending request under one unique
 * name. doWork turns a thrown exception into a retry, while any response the server returns ends
 * the work.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.repository.services.AccountService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LogoutAccountWorker(context: Application, workerParams: WorkerParameters,
                          private val accountService: AccountService,
                          private val preferences: AppPreferences): CoroutineWorker(context, workerParams) {

    companion object {
        private const val LOGOUT_ACCOUNT_WORKER = "logout_account_to_server"
        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .build()
            val request = OneTimeWorkRequest.Builder(LogoutAccountWorker::class.java)
                    .addTag(LOGOUT_ACCOUNT_WORKER)
                    .setConstraints(constraints)
                    .setInitialDelay(10L, TimeUnit.SECONDS)
                    .build()
            // REPLACE drops any pending request, so calling enqueue again restarts the 10-second
            // delay.
            workManager.enqueueUniqueWork(LOGOUT_ACCOUNT_WORKER, ExistingWorkPolicy.REPLACE, request)
        }
    }

    /**
     * Set only in logoutAccount's catch block; WorkManager builds a new worker for each attempt,
     * so it starts false every run.
     */
    private var logoutFailed = false

    override suspend fun doWork(): Result {
        logoutAccount()
        return if (logoutFailed) Result.retry() else Result.success()
    }

    private suspend fun logoutAccount() {
        try {
            // When either login flag is true, the request is skipped and doWork still reports
            // success.
            if(preferences.getBoolean("is_user_login", false)) {
                return
            }
            if(preferences.getBoolean("is_vin_smart_login", false)) {
                return
            }

            val response = accountService.logoutAccount()
            // A nonzero code is only logged and does not set logoutFailed, so it is not retried.
            if(response.code == 0) {
                Timber.e("Logout success")
            } else {
                Timber.e("Logout fail")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logoutFailed = true
        }
    }
}
