package com.obritra.android.tools.startup.initializer

import android.content.Context
import com.obritra.android.crash.CrashReporter

/**
 * Starts what must run before the app logs anything: crash reporting, which the
 * CrashReportingTree planted next reports to.
 */
object StartupInitializer {

    fun initialize(context: Context) {
        CrashReporter.initialize(context)
    }
}
