/*
 * Filters incoming push messages by their group_id, the user's subscription preferences and the
 * login flag, then hands the surviving payload to FirebaseMessageWorker for background processing.
 * Group 0 is never forwarded; handleUpdateData applies it inline, writing version and update flags
 * to AppPreferences and possibly starting the certificate update. Refreshed tokens are stored
 * under fcm_token, the same key ActiveWarrantyBroadcastReceiver writes.
 */
package com.obritra.android.platform.firebase

import android.os.Bundle
import androidx.work.Data
import com.google.firebase.messaging.RemoteMessage
import com.obritra.android.base.BaseMessagingService
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.platform.service.startUpdateCertificate
import com.obritra.android.platform.works.FirebaseMessageWorker
import com.obritra.android.util.isObritraDevice
import javax.inject.Inject

class AppFirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var prefs: AppPreferences

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        var needExecute = true
        // A missing or non-numeric group_id becomes -1000, which lands in the else branch and
        // drops the message.
        val groupId = remoteMessage.data["group_id"]?.toIntOrNull() ?: -1000
        // Group 1 follows subscribe_reward and the notice groups follow subscribe_notices, both
        // defaulting to true; 3 and 11 keep needExecute true; any unlisted group is dropped.
        when (groupId) {
            0 -> {
                handleUpdateData(remoteMessage)
                needExecute = false
            }
            1 -> {
                needExecute = prefs.getBoolean("subscribe_reward", true)
            }
            2, 4, 5, 6, 7, 8, 9, 10, 12 -> needExecute =
                prefs.getBoolean("subscribe_notices", true)
            3, 11 -> {
            }
            else -> needExecute = false
        }
        // Outside Obritra devices, messages are only handled for logged-in users
        if (!isObritraDevice()) {
            if (!prefs.getBoolean("is_vin_smart_login", false)) {
                needExecute = false
            }
        }
        // On Obritra devices, login is required only for groups 7, 9 and 10.
        if (isObritraDevice()) {
            if (!prefs.getBoolean("is_vin_smart_login", false) &&
                (groupId == 9 || groupId == 10 || groupId == 7)
            ) {
                needExecute = false
            }
        }
        if (needExecute) {
            // Payload values are strings, so the worker gets them as string entries under the same
            // keys.
            val fcmData = Data.Builder().putAll(remoteMessage.data.toMap()).build()
            FirebaseMessageWorker.enqueue(fcmData, applicationContext)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        prefs.put("fcm_token", token)
    }

    /**
     * A missing or unparsable latest_version_code defaults to 50317, which takes the first branch
     * and resets need_update to 0. A higher value is stored, and need_update comes from the
     * message or else keeps its stored value; e.g. "50400" with no need_update leaves need_update
     * as it was. A lower value changes neither key.
     */
    private fun handleUpdateData(remoteMessage: RemoteMessage) {
        val latestVersionCode = remoteMessage.data["latest_version_code"]?.toIntOrNull()
            ?: 50317
        if (latestVersionCode == 50317) {
            prefs.put("need_update", 0)
        } else if (latestVersionCode > 50317) {
            prefs.put("latest_version_code", latestVersionCode)
            val needUpdate = remoteMessage.data["need_update"]?.toIntOrNull()
                ?: prefs.getInt("need_update", 0)
            prefs.put("need_update", needUpdate)
        }
        // String.toBoolean is true only for "true" in any letter case; any other text skips the
        // certificate update.
        val needUpdateCert = remoteMessage.data["need_update_cert"]?.toBoolean() ?: false
        if (needUpdateCert) {
            prefs.put("need_update_ssl_certificate", true)
            val bundle = Bundle()
            bundle.putBoolean("extra", true)
            applicationContext.startUpdateCertificate(bundle)
        }

    }

}
