/*
 * Checks that setOnSafeClickListener runs its action once for two back-to-back clicks, under a
 * plain Application.
 */
package com.obritra.android.util

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeClickListenerTest {

    @Test
    fun aSecondTapWithinTheDebounceIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnSafeClickListener { clicks++ }

        view.performClick()
        // No time passes between the two clicks, so the second falls inside the debounce and
        // clicks stays 1.
        view.performClick()

        assertEquals(1, clicks)
    }
}
