/*
 * Checks two effects of the running application's start-up, driven as the system would drive them.
 * A certificate-update push goes to the messaging service and the service it starts is run. Once
 * the stored flag clears, the only screen goes to the background, and trapExit catches the process
 * exit that follows. A failed deep-link broadcast sent locally should be reported under the
 * CrashlyticsCore log tag.
 */
package com.obritra.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.firebase.AppFirebaseMessagingService
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.service.UpdateCertificateService
import com.obritra.android.platform.trapExit
import com.obritra.android.platform.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** What ObritraApp.onCreate sets up, as the app's parts reach it. */
@RunWith(RobolectricTestRunner::class)
class ObritraAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aCertificateUpdateByPushRestartsTheAppOnlyOnceItGoesToTheBackground() {
        TestServer.use()
        val prefs = appPrefs()
        // The system creates the manifest's providers as the process starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("group_id" to "0", "need_update_cert" to "true")))
        // Robolectric records a service that the push starts but does not run it, so the test
        // takes that intent from nextStartedService and creates and starts the service itself.
        Robolectric.buildService(UpdateCertificateService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        waitUntil { !prefs.getBoolean("need_update_ssl_certificate") }
        assertEquals(0, prefs.getInt("count_reopen_app", 0))

        val status = trapExit {
            screen.pause().stop()
            // The process lifecycle reports the move to the background only after a short delay,
            // so the main looper is run a second ahead before trapExit returns the exit status.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        assertEquals(10, status)
        assertEquals(1, prefs.getInt("count_reopen_app", 0))
    }

    @Test
    fun aFailedDeepLinkIsReportedThroughTheCrashReportingTree() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION")
            .putExtra("com.airbnb.deeplinkdispatch.EXTRA_URI", "app://brand.example/nowhere")
            .putExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE", "No match"))
        // LocalBroadcastManager delivers on the main looper, so the receiver runs only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowLog.getLogsForTag("CrashlyticsCore").any { it.msg.contains("Error deep linking: app://brand.example/nowhere") })
    }
}
