/*
 * Logs a success message once the subscription to the obritra_all topic completes.
 */
package com.obritra.android

import com.google.android.gms.tasks.OnSuccessListener
import com.obritra.android.util.logVsm

object AllTopicSuccessListener: OnSuccessListener<Void> {

    override fun onSuccess(ignored: Void?) {
        "Subscribe to topic obritra_all success".logVsm()
    }
}
