package com.obritra.android

import com.google.android.gms.tasks.OnFailureListener
import com.obritra.android.util.logVsm

/**
 * Only logs; a failed obritra_all subscription is not retried here.
 */
object AllTopicFailureListener : OnFailureListener {

    override fun onFailure(exception: Exception) {
        "Subscribe to topic obritra_all fail: ${exception.message}".logVsm()
    }
}
