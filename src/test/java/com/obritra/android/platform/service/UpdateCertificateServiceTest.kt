/*
 * Drives the certificate-update service the way the app starts it, against the local test server.
 * The test raises the update flag in preferences and lets the app start the service, then takes
 * the started intent from the shadow application. Robolectric builds and starts the service inside
 * trapExit, and the test checks the status that trapExit returns. The test waits for two files
 * under filesDir/certs and idles the main looper, so the background work finishes before the
 * reopen counter and the flag are checked.
 */
package com.obritra.android.platform.service

import android.os.Looper
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.trapExit
import com.obritra.android.platform.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCertificateServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun anUpdateStoresTheServersCertificatesForThePinningAndRestartsTheApp() {
        TestServer.use()
        val prefs = appPrefs()
        // As NetworkCacheStore does after a failed TLS handshake.
        prefs.put("need_update_ssl_certificate", true)
        app.startUpdateCertificate()
        val intent = shadowOf(app).nextStartedService

        val certs = File(app.filesDir, "certs")
        // This starts as an empty array, not null, so the assertNull below passes only if
        // listFiles saw no certs directory at the moment startCommand returned.
        var storedOnReturn: Array<File>? = emptyArray()
        val status = trapExit {
            Robolectric.buildService(UpdateCertificateService::class.java, intent).create().startCommand(0, 1)
            storedOnReturn = certs.listFiles()
            waitUntil { certs.listFiles()?.size == 2 }
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The start returned at once: the main thread did not wait for the requests.
        assertNull(storedOnReturn)
        assertEquals(10, status)
        assertEquals(2, certs.listFiles()!!.size)
        assertEquals(1, prefs.getInt("count_reopen_app", 0))
        assertFalse(prefs.getBoolean("need_update_ssl_certificate"))
    }
}
