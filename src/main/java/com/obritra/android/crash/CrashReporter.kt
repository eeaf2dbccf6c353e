package com.obritra.android.crash

import android.content.Context
import com.crashlytics.android.e.l_2
import j.a.a.a.c

object CrashReporter {

    /**
     * Each inner builder is built and handed to the outer one before the outer is built and passed
     * to c.d.
     */
    fun initialize(context: Context) {
        val fabricBuilder = c.c_2(context)
        val crashlyticsBuilder = com.crashlytics.android.a.a_2()
        val coreBuilder = l_2.d_2()
        coreBuilder.a(false)
        crashlyticsBuilder.a(coreBuilder.a())
        fabricBuilder.a(crashlyticsBuilder.a())
        fabricBuilder.a(false)
        c.d(fabricBuilder.a())
    }
}
