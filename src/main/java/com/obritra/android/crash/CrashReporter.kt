package com.obritra.android.crash

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric

object CrashReporter {

    /**
     * Each inner builder is built and handed to the outer one before the outer is built and passed
     * to Fabric.with.
     */
    fun initialize(context: Context) {
        val fabricBuilder = Fabric.Builder(context)
        val crashlyticsBuilder = Crashlytics.Builder()
        val coreBuilder = CrashlyticsCore.Builder()
        coreBuilder.disabled(false)
        crashlyticsBuilder.core(coreBuilder.build())
        fabricBuilder.kits(crashlyticsBuilder.build())
        fabricBuilder.debuggable(false)
        Fabric.with(fabricBuilder.build())
    }
}
