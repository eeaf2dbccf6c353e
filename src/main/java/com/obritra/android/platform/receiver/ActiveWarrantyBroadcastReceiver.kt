/*
 * Reacts to boot, setup-wizard completion, clock changes and app updates to keep warranty
 * activation on track. Boot, setup-wizard and package-replaced events re-register the FCM token
 * and, when isObritraDevice() is true, cancel pending warranty workers before
 * scheduleActivationWork picks between activation, QA work and an activation popup. Online time
 * builds up in AppPreferences from wall-clock marks, or from elapsed-realtime marks on clock
 * changes. The flags receive_boot_complete_even and do_active_by_receive_suw_broadcast let a boot
 * that follows a setup-wizard broadcast skip scheduling activation a second time.
 */
package com.obritra.android.platform.receiver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.work.WorkManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.platform.works.ActivateWarrantyWorker
import com.obritra.android.platform.works.FirebaseInitWorker
import com.obritra.android.platform.works.InstanceActiveWorker
import com.obritra.android.platform.works.QAWorker
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity
import com.obritra.android.util.getImei
import com.obritra.android.util.getLanguageTag
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getWifiMacAddress
import com.obritra.android.util.isObritraDevice
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import timber.log.Timber

class ActiveWarrantyBroadcastReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var prefs: AppPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent gives a null action, which matches no branch.
        if (context == null) return
        when (intent?.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                // Remembered so a later setup-wizard broadcast knows boot has already happened and
                // does not set the skip flag.
                prefs.put("receive_boot_complete_even", true)
                registerFcmToken(context)
                if (isObritraDevice()) {
                    updateOnlineTime()
                    cancelWarrantyWorkers(context)
                    // Set when the setup-wizard broadcast came before boot and already scheduled
                    // activation, so this boot only clears it; the next boot will schedule again.
                    if (prefs.getBoolean(
                            "do_active_by_receive_suw_broadcast",
                            false
                        )
                    ) {
                        prefs.put("do_active_by_receive_suw_broadcast", false)
                    } else {
                        scheduleActivationWork(context)
                    }
                }
            }
            "com.vin.android.app.setupwizard.SETUPWIZARD_COMPLETE" -> {
                registerFcmToken(context)
                if (isObritraDevice()) {
                    cancelWarrantyWorkers(context)
                    // Only when boot has not been seen does this set the flag that makes the
                    // following BOOT_COMPLETED skip its own scheduling.
                    if(!prefs.getBoolean("receive_boot_complete_even",false)){
                        prefs.put("do_active_by_receive_suw_broadcast", true)
                    }
                    scheduleActivationWork(context)
                    // Starts a fresh wall-clock mark without adding earlier time, unlike
                    // updateOnlineTime.
                    prefs.put("mark_online_time", System.currentTimeMillis())
                }
            }
            Intent.ACTION_TIME_CHANGED -> {
                // Keep the accumulated online time based on elapsed real time, not the changed clock
                if (!prefs.getBoolean("is_activate", false)) {
                    val currentTime = SystemClock.elapsedRealtime()
                    val duration =
                        currentTime - prefs.getLong("mark_elapsed_real_time", 0)
                    // Example: a mark of 5000 and elapsedRealtime 65000 add 60000 ms to
                    // online_time.
                    val total = prefs.getLong("online_time", 0) + duration
                    prefs.put("online_time", total)
                    // Both marks move to now, so the clock jump is not counted by the next
                    // updateOnlineTime and the next change counts from here.
                    prefs.put("mark_online_time", System.currentTimeMillis())
                    prefs.put("mark_elapsed_real_time", currentTime)
                }

            }
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                registerFcmToken(context)
                if (isObritraDevice()) {
                    cancelWarrantyWorkers(context)
                    // Only devices that are not yet activated add online time and reschedule after
                    // an app update.
                    if (!prefs.getBoolean("is_activate", false)) {
                        updateOnlineTime()
                        scheduleActivationWork(context)
                    }
                }
            }
        }
    }

    // Adds the time since the last online mark to the accumulated online time
    private fun updateOnlineTime() {
        // Clears the elapsed-realtime mark, since boot and update paths measure by wall clock.
        prefs.put("mark_elapsed_real_time", 0L)
        val currentTime = System.currentTimeMillis()
        val markOnline = prefs.getLong("mark_online_time", 0)
        // A zero mark (never set) or a mark in the future adds nothing; either way the mark
        // becomes now. Example: mark 1,000,000 and now 1,600,000 add 600,000 ms.
        if (0L < markOnline && currentTime > markOnline) {
            val timeElapsed =
                currentTime - prefs.getLong("mark_online_time", 0)
            val totalElapsed =
                timeElapsed + prefs.getLong("online_time", 0)
            prefs.put("online_time", totalElapsed)
        }
        prefs.put("mark_online_time", currentTime)
    }

    /**
     * The token lookup is asynchronous. The listener logs failed tasks and returns without
     * touching the stored token, and exceptions thrown while setting up are printed. On success, a
     * non-empty token under isObritraDevice() replaces any pending send_fcm_token_to_server work
     * with FirebaseInitWorker's periodic job.
     */
    private fun registerFcmToken(context: Context) {
        try {
            FirebaseApp.initializeApp(context.applicationContext)
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) {
                        Timber.d(task.exception)
                        return
                    }
                    // A result without a token is still written as an empty string, which replaces
                    // the earlier token and keeps the periodic job from being enqueued.
                    val token = task.result?.token ?: ""

                    prefs.put("fcm_token", token)
                    Timber.tag("FCM")
                        .d(prefs.getString("fcm_token") ?: "")

                    // Only a non-empty token on a Obritra device reaches FirebaseInitWorker.
                    if ((prefs.getString("fcm_token") ?: "").isNotEmpty()
                        && isObritraDevice()
                    ) {
                        WorkManager.getInstance(context).cancelAllWorkByTag("send_fcm_token_to_server")
                        FirebaseInitWorker.enqueuePeriodic(context)
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancellation errors are swallowed so the caller still goes on to scheduling.
     */
    private fun cancelWarrantyWorkers(context: Context) {
        try {
            WorkManager.getInstance(context).cancelAllWorkByTag("turn_on_gps")
            WorkManager.getInstance(context).cancelAllWorkByTag("activate_warranty_again_tag")
            WorkManager.getInstance(context).cancelAllWorkByTag("gps_worker_tag")
            WorkManager.getInstance(context).cancelAllWorkByTag("network_time_worker_tag")
        } catch (e: Throwable) {
        }
    }

    /**
     * Activated devices only get their QA, activation and network-reminder work cancelled.
     * Otherwise device info is saved and enough_4_Hours picks the path: with it, activate_datetime
     * is set once while still 0 and ActivateWarrantyWorker is enqueued; without it, all QA,
     * activation and popup work is cleared before a fresh QAWorker and the popup check.
     */
    private fun scheduleActivationWork(context: Context) {
        if (prefs.getBoolean("is_activate", false)) {
            WorkManager.getInstance(context).cancelAllWorkByTag("qa_worker_tag")
            WorkManager.getInstance(context).cancelAllWorkByTag("activate_warranty_tag")
            WorkManager.getInstance(context).cancelAllWorkByTag("remind_turn_on_network_tag")
        } else {
            saveDeviceInfo(context)

            // Reset so showActivePopup can open the activity again for this event.
            prefs.put("showed_instance_active_popup", false)
            if (prefs.getBoolean("enough_4_Hours", false)
            ) {// more than 4 hours
                if (0L == prefs.getLong("activate_datetime")) {
                    prefs.put("activate_datetime", System.currentTimeMillis())
                }
                ActivateWarrantyWorker.enqueue(context)
            } else {
                WorkManager.getInstance(context).cancelAllWorkByTag("qa_worker_tag")
                WorkManager.getInstance(context).cancelAllWorkByTag("activate_warranty_tag")
                WorkManager.getInstance(context).cancelAllWorkByTag("remind_turn_on_network_tag")
                WorkManager.getInstance(context).cancelAllWorkByTag("instance_active_worker_tag")
                WorkManager.getInstance(context).cancelAllWorkByTag("show_instant_active_popup_worker")
                QAWorker.enqueue(context)
                showActivePopup(context)
            }
        }
    }

    /**
     * user_setup_complete reads as 0 when absent. Before setup finishes, InstanceActiveWorker is
     * scheduled only on API 28 and below. After it, the activity opens once per reset of
     * showed_instance_active_popup, and needs FLAG_ACTIVITY_NEW_TASK because it is started from a
     * receiver context rather than an Activity.
     */
    private fun showActivePopup(context: Context) {
        val completedSetup = Settings.Secure.getInt(
            context.contentResolver, "user_setup_complete", 0
        )
        if (completedSetup == 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                InstanceActiveWorker.schedule(context)
            }
        } else {//Setup ready, show popup
            if (!prefs.getBoolean("showed_instance_active_popup", false)) {
                prefs.put("showed_instance_active_popup", true)
                val intent = Intent(context, ActivateWarrantyActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * If any lookup or conversion throws, the remaining writes are skipped while the values
     * already saved stay.
     */
    private fun saveDeviceInfo(context: Context) {
        try {
            prefs.put("serial_number", context.getSerialNumber())
            val macWifi = context.getWifiMacAddress()
            // An empty MAC keeps any previously stored address.
            if (macWifi.isNotEmpty()) {
                prefs.put("wifi_mac_address", macWifi)
            }
            val imeiSlot1 = context.getImei(0).toLong()
            prefs.put("imei_slot1", imeiSlot1)
            val imeiSlot2 = context.getImei(1).toLong()
            prefs.put("imei_slot2", imeiSlot2)
            prefs.put("app_language_tag", context.getLanguageTag())
        } catch (ignored: Throwable) {
        }
    }
}
