/*
 * Shows the warranty-activation screen once, from a periodic background job, to a user who has
 * neither activated nor already seen it. schedule registers the job under a unique name. Each run
 * checks two preference flags and the device-setup setting. Once the screen has been shown or
 * activation is recorded, the next run cancels the job by its tag.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity
import java.util.concurrent.TimeUnit

class InstanceActiveWorker(context: Application, workerParams: WorkerParameters, private val preferences: AppPreferences): CoroutineWorker(context, workerParams) {


    companion object {
        private const val INSTANCE_ACTIVE_WORKER_TAG = "instance_active_worker_tag"

        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Runs every 20 minutes
            val request = PeriodicWorkRequest.Builder(InstanceActiveWorker::class.java, 1200000L, TimeUnit.MILLISECONDS)
                    .addTag(INSTANCE_ACTIVE_WORKER_TAG)
                    .build()
            // REPLACE means a second call to schedule cancels the pending job and starts the cycle
            // afresh.
            workManager.enqueueUniquePeriodicWork(INSTANCE_ACTIVE_WORKER_TAG, ExistingPeriodicWorkPolicy.REPLACE, request)
        }
    }

    override suspend fun doWork(): Result {
        showActivePopup()
        return Result.success()
    }

    private fun showActivePopup() {
        if(!preferences.getBoolean("showed_instance_active_popup", false) && !preferences.getBoolean("is_activate", false)) {
            // While device setup is unfinished the run does nothing, so the check repeats on the
            // next period.
            if(Settings.Secure.getInt(applicationContext.contentResolver, "user_setup_complete", 0) != 0) {
                val intent = Intent(applicationContext, ActivateWarrantyActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
                preferences.put("showed_instance_active_popup", true)
            }
        } else {
            // Cancelling by tag stops this periodic job itself, so no further runs occur until
            // schedule is called again.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag(INSTANCE_ACTIVE_WORKER_TAG)
        }
    }
}
