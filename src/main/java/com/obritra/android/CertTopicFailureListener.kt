/*
 * Logs the exception message when subscribing to the update_cert topic fails; nothing retries the
 * subscription.
 */
package com.obritra.android

import com.google.android.gms.tasks.OnFailureListener
import com.obritra.android.util.logVsm

object CertTopicFailureListener : OnFailureListener {

    override fun onFailure(exception: Exception) {
        "Subscribe to topic update_cert fail: ${exception.message}".logVsm()
    }
}
