/*
 * Sends system broadcasts to the app and checks what its receivers store. A boot broadcast after
 * two hours of uptime, on a phone the shared backend knows, should lead through a QA worker and a
 * network-bound activation work to the device being active on the backend. A time-change broadcast
 * should add the uptime since the last mark to the stored online time and move the mark.
 */
package com.obritra.android.platform.receiver

import android.content.Intent
import android.os.Looper
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.becomeObritraPhone
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActiveWarrantyBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.use()

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aBootAfterTwoHoursUpGoesThroughTheQaWorkerToAnActivatedWarranty() {
        becomeObritraPhone("OBP7000001")
        // The device has been up for two hours when the boot broadcast arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))

        val prefs = appPrefs()
        // The QA worker runs at once and schedules the activation, which waits for the network.
        waitUntil { prefs.getBoolean("enough_4_Hours") }
        // WorkManager's scheduler does not start the enqueued activation here, so each round
        // starts it until the flag is set.
        waitUntil { runEnqueuedWork("activate_warranty_tag"); prefs.getBoolean("is_activate") }
        assertTrue(prefs.getBoolean("enough_4_Hours"))
        assertEquals("OBP7000001", prefs.getString("serial_number"))
        assertTrue(backend.store.device("OBP7000001")!!.isActive)
    }

    @Test
    fun aClockChangeAddsTheUptimeSinceTheLastMarkToTheOnlineTime() {
        val prefs = appPrefs()
        prefs.put("online_time", 1000L)
        prefs.put("mark_elapsed_real_time", 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))

        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val uptime = android.os.SystemClock.elapsedRealtime()
        // With the mark at 0 the whole elapsed time counts: 1000 ms plus at least the 1,800,000 ms
        // the looper advanced. The mark then moves to the current elapsed time.
        assertEquals(1000L + uptime, prefs.getLong("online_time"))
        assertEquals(uptime, prefs.getLong("mark_elapsed_real_time"))
    }
}
