package com.obritra.android

import com.obritra.android.platform.forgetWorkManager
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not a test: surefire runs it only by name):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend replacement on 127.0.0.1, starts the app from the launcher under Robolectric,
 * allows the permissions it asks for, and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            System.err.println("Backend replacement on ${AppStart.startBackend()}")
        }
    }

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun start() {
        val screen = AppStart.launch()
        System.err.println("Screen: ${screen.javaClass.name}")
        AppStart.texts(screen).forEach { System.err.println("  $it") }
    }
}
