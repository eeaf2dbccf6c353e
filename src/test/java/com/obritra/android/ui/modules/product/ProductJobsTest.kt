package com.obritra.android.ui.modules.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.obritra.android.di.module.StorageModule
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Backend
import com.obritra.backend.User
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The product jobs as a signed-in user reaches them from the Home tab, against the backend
 * replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    private val backend = Backend()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = StorageModule().providePreferences(app, Gson())

    @Before
    fun signIn() {
        System.setProperty("obritra.server", backend.start())
        backend.store.users += User(USER, "user", "User One", "one@example.com", "0900000001")
        prefs.put("token", backend.store.signIn(USER, "OBP0000").first)
        prefs.put("is_vin_smart_login", true)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("obritra.server")
        // WorkManager keeps its instance in static fields that outlive the test's application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thisPhoneShowsItsWarrantyAndItsDeviceInfo() {
        own("OBP0007", USER).apply { imei1 = "351234567890123"; startDate = 1L; endDate = Long.MAX_VALUE }
        prefs.put("imei_slot1", 351234567890123L)
        val activity = productActivity(true)
        waitUntil { activity.findViewById<View>(R.id.btnWarrantyRequest).visibility == View.VISIBLE }
        waitUntil { activity.findViewById<TextView>(R.id.tvExpiredDate).text.isNotEmpty() }

        activity.findViewById<View>(R.id.clDeviceInfo).performClick()
        waitUntil { destination(activity) == R.id.smartPhoneInfoFragment }
    }

    private fun own(serial: String, owner: String) = backend.store.device(serial)!!.apply { ownerId = owner }

    private fun productActivity(smartPhone: Boolean) = Robolectric.buildActivity(ProductActivity::class.java,
        Intent(app, ProductActivity::class.java).putExtras(bundleOf(
            "extra" to "pg-tv", "extra2_id" to "Televisions", "extra3_id" to 1, "extra4_id" to smartPhone))
    ).setup().get()

    private fun destination(activity: Activity) =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Runs the main looper until the condition holds, while the requests go to the backend. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private companion object {
        const val USER = "u1"
    }
}
