/*
 * Hands its launch to a RoutingConfigGroup built over a RoutingConfig, logs the returned result
 * and finishes whether it succeeded or not, so it never shows a screen of its own.
 */
package com.obritra.android.ui.modules.routing

import android.app.Activity
import android.os.Bundle
import timber.log.Timber

class RoutingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val result = RoutingConfigGroup(RoutingConfig()).dispatchFrom(this)

        Timber.d(result.toString())

        if (!result.isSuccessful) {
            Timber.d("Deep link failed!!!")
        }
        finish()
    }
}
