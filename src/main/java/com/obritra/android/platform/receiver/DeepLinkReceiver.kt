/*
 * Logs the outcome of the deep-link broadcasts whose extras use DeepLinkDispatch's keys: the
 * dispatched URI and success flag are read from the intent, with an info line on success and an
 * error line carrying the reported message otherwise. A null intent is ignored.
 */
package com.obritra.android.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class DeepLinkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val uriString = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
            // A missing flag reads as false, so such broadcasts are logged as errors.
            val wasSuccessful = intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)
            if (wasSuccessful) {
                // Handle the success case
                Timber.i("Success deep linking: $uriString")
            } else {
                // Handle the error case
                val errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
                Timber.e(
                    "Error deep linking: $uriString with error message + $errorMessage"
                )
            }
        }
    }
}
