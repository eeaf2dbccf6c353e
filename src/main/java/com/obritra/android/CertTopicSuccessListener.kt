/*
 * Logs a success message once the subscription to the update_cert topic completes.
 */
package com.obritra.android

import com.google.android.gms.tasks.OnSuccessListener
import com.obritra.android.util.logVsm

object CertTopicSuccessListener: OnSuccessListener<Void> {

    override fun onSuccess(ignored: Void?) {
        "Subscribe to topic update_cert success".logVsm()
    }
}
