package com.obritra.android.platform.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.obritra.android.ObritraApp

/**
 * Restarts the app through AlarmManager and ends the process.
 */
object AppRestarter {

    /**
     * Restarts the app: schedules the launch activity through AlarmManager and ends the process.
     */
    fun restartApp(context: Context) {
        scheduleRelaunch(context)
    }

    /**
     * Ends the process right away when ObritraApp reports it is not foregrounded; otherwise
     * schedules the launch intent 300 ms ahead and ends the process.
     */
    private fun scheduleRelaunch(context: Context) {
        val obritraApp = context.applicationContext as? ObritraApp
        // A background app exits without scheduling a relaunch. An Application that is not
        // ObritraApp takes the relaunch path.
        if (obritraApp != null && !obritraApp.isForegrounded()) {
            System.exit(10)
            return
        }

        val restartIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        restartIntent?.let { intent ->
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                // CLEAR_TASK with NEW_TASK starts the relaunched activity in a fresh task with no
                // earlier activities.
                Intent.FLAG_ACTIVITY_CLEAR_TASK

            val pendingIntent = PendingIntent.getActivity(
                context, 11111, intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Relaunch the app 300 ms from now
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 300,
                    pendingIntent
                )
            } else {
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 300,
                    pendingIntent
                )
            }

            // Exit only after the alarm is registered, because AlarmManager keeps the pending
            // intent after the process ends.
            System.exit(10)
        }
    }
}
