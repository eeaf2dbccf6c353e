/*
 * A one-shot job that opens ActivateWarrantyActivity once, after a network connection is
 * available, unless the device is already activated or the popup was shown before. enqueue uses a
 * unique name with REPLACE, so a new call replaces a request that has not yet run. doWork sets the
 * "showed_instance_active_popup" flag before it launches the activity, so later runs skip the
 * launch.
 */
package com.obritra.android.platform.works

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity
import timber.log.Timber

class ShowInstantActivePopupWorker(
    context: Application,
    workerParameters: WorkerParameters,
    private val prefs: AppPreferences
) : CoroutineWorker(context, workerParameters) {

    companion object {
        fun enqueue(context: Context?) {
            Timber.e("")
            // With a null context nothing is scheduled, though the log line above has already been
            // written.
            context ?: return
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "show_instant_active_popup_worker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<ShowInstantActivePopupWorker>()
                        .addTag("show_instant_active_popup_worker")
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                )
        }
    }

    override suspend fun doWork(): Result {
        if(prefs.getBoolean("is_activate", false) || prefs.getBoolean("showed_instance_active_popup", false)) {
            // This runs when the device is already activated or the popup was already shown; no
            // activity is started.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("instance_active_worker_tag")
        } else {
            prefs.put("showed_instance_active_popup", true)
            applicationContext.startActivity(Intent(applicationContext, ActivateWarrantyActivity::class.java).also {
                // NEW_TASK is required because an activity is started from a non-Activity context;
                // without it Android throws.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
        // Success is returned on both branches, so WorkManager never retries this request.
        return Result.success()
    }
}
