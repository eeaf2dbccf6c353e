/*
 * Acts on the int "extra" of a broadcast intent: 0 counts a reopen in count_reopen_app and
 * restarts the app through AppRestarter, 1 broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, and any other
 * value resets the counter.
 */
package com.obritra.android.platform.receiver

import android.content.Context
import android.content.Intent
import com.obritra.android.data.preferences.AppPreferences
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import timber.log.Timber

class UpdateCertBroadcastReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var prefs: AppPreferences

    companion object {
        private const val RESTART = 0
        private const val DELAY_RESTART = 1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Timber.i("Certificate Updated!!!")
        if (context == null || intent == null) return
        val bundle = intent.extras
        // Bundle.getInt gives 0 for an absent key, so a bundle without "extra" restarts; an intent
        // with no extras gives null and resets the counter.
        val extra = bundle?.getInt("extra")
        when (extra) {
            RESTART -> {
                prefs.put("count_reopen_app", prefs.getInt("count_reopen_app", 0) + 1)
                AppRestarter.restartApp(context)
            }
            DELAY_RESTART -> {
                val delayRestart = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                context.sendBroadcast(delayRestart)
            }
            else -> {
                prefs.put("count_reopen_app", 0)
            }
        }
    }

}
