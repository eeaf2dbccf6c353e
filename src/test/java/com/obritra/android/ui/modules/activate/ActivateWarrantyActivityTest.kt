/*
 * Clicks the buttons on the activation screen, against the local test server, and follows the
 * resulting work to its effects. Each test builds ActivateWarrantyActivity with Robolectric. For
 * the activation tests, becomeObritraPhone first sets the serial to use, and waitUntil runs the
 * activation tag's work until a preference flag shows the outcome. The success case checks the
 * server's device, the activity finishing and a notification. The refused case and the Wi-Fi case
 * check which activity was started next.
 */
package com.obritra.android.ui.modules.activate

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.becomeObritraPhone
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.waitUntil
import android.view.View
import com.obritra.android.vsmartwarranty.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivateWarrantyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.use()

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun instantOnlineActivationActivatesTheWarrantyAndSaysSo() {
        // The server store knows this serial, so after activation its device's isActive can be
        // read back.
        becomeObritraPhone("OBP7000002")
        val activity = Robolectric.buildActivity(ActivateWarrantyActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.internetActivateTV).performClick()

        val prefs = appPrefs()
        waitUntil { runEnqueuedWork("activate_warranty_tag"); prefs.getBoolean("is_activate") }
        assertTrue(activity.isFinishing)
        assertTrue(backend.store.device("OBP7000002")!!.isActive)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.getNotification(8864) != null }
    }

    @Test
    fun anInstantActivationTheServerRefusesOpensTheErrorScreen() {
        // This serial has a different prefix, and the test expects the server to refuse it.
        becomeObritraPhone("XYZ7000003")
        val activity = Robolectric.buildActivity(ActivateWarrantyActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.internetActivateTV).performClick()

        // The flag is set once the error screen has been started.
        waitUntil { runEnqueuedWork("activate_warranty_tag"); appPrefs().getBoolean("already_show_active_error") }
        assertEquals(ActivateWarrantyErrorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun wifiSettingsThenThePopupWorkerOpensTheActivationScreenAgain() {
        // No serial is set up here; this test follows only the Wi-Fi button and the popup work
        // that comes after it.
        val activity = Robolectric.buildActivity(ActivateWarrantyActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.okTV).performClick()

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The popup worker waits for the network, which is there now.
        waitUntil { runEnqueuedWork("show_instant_active_popup_worker"); shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ActivateWarrantyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(appPrefs().getBoolean("showed_instance_active_popup"))
    }
}
