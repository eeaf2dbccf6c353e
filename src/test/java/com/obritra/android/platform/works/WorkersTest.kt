/*
 * Runs each worker through the app's own scheduling entry points, against the local test server,
 * and checks the effect it leaves: a started activity, a posted notification, a broadcast, or a
 * session added to or removed from the server's store. The application, preferences and server are
 * shared fields, and forgetWorkManager drops WorkManager's state after each test. Work with
 * constraints is driven by runEnqueuedWork with its tag or unique name. That call often sits
 * inside waitUntil, so the run repeats until the effect shows.
 */
package com.obritra.android.platform.works

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.database.FirebaseDatabase
import com.obritra.android.domain.repository.services.DeviceLogModel
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.waitUntil
import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity
import com.obritra.android.util.toJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each worker as the app enqueues it, built by the app's worker factory and run by WorkManager. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.use()
    private val prefs = appPrefs()

    @After
    fun tearDown() = forgetWorkManager()

    /** The device signed in earlier: the server's session and the token the app keeps. */
    private fun signIn(serial: String): String {
        val device = backend.store.device(serial)!!
        // The first element of the pair from signIn is the session token. It is stored under token
        // so the workers' calls carry it, and returned so a test can look it up among the server's
        // sessions.
        return backend.store.signIn(device.ownerId, device.serialNumber).first.also { prefs.put("token", it) }
    }

    @Test
    fun instanceActiveWorkerOpensTheActivationScreenOnceSetupIsComplete() {
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)

        // Setting user_setup_complete to 1 marks device setup as finished, which the test expects
        // the worker to need before it opens the screen.
        InstanceActiveWorker.schedule(app)

        // The flag is set once the screen has been started.
        waitUntil { prefs.getBoolean("showed_instance_active_popup") }
        assertEquals(ActivateWarrantyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun activeNotificationWorkerAsksForTheInternetWhileOffline() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        ActiveNotificationWorker.enqueue(app)
        runEnqueuedWork("remind_turn_on_network_tag")

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.getNotification(100001) != null }
    }

    @Test
    fun uploadLogWorkerSendsTheReportAndBroadcastsTheResult() {
        signIn("OBP7000004")

        UploadLogWorker.enqueue(app, workDataOf("extra" to DeviceLogModel(description = "It restarts").toJson()))

        // The upload waits for the network, which is there.
        waitUntil {
            // runEnqueuedWork is called on every poll, not once, so the upload is driven again
            // until the broadcast with the result appears.
            runEnqueuedWork(UploadLogWorker.UNIQUE_JOB_ID)
            shadowOf(app).broadcastIntents.any { it.action == "com.obritra.android.vsmartwarranty.UPLOAD_LOG" }
        }
        val result = shadowOf(app).broadcastIntents.last { it.action == "com.obritra.android.vsmartwarranty.UPLOAD_LOG" }
        assertTrue(result.getBooleanExtra("extra", false))
        assertEquals("It restarts", backend.store.uploadedLogs.last()["description"])
    }

    @Test
    fun firebaseInitWorkerSignsTheDeviceInWithItsToken() {
        prefs.put("fcm_token", "fcm-7000005")
        prefs.put("serial_number", "OBP7000005")

        FirebaseInitWorker.enqueuePeriodic(app)

        waitUntil {
            runEnqueuedWork("send_fcm_token_to_server")
            // This succeeds once any session on the server belongs to the serial stored above; the
            // map is read while holding the store's monitor.
            synchronized(backend.store) { backend.store.sessions.values.any { it.serial == "OBP7000005" } }
        }
    }

    @Test
    fun logoutAccountWorkerEndsTheSessionOnTheServer() {
        val token = signIn("OBP7000006")

        LogoutAccountWorker.enqueue(app)
        runEnqueuedWork("logout_account_to_server")

        waitUntil { synchronized(backend.store) { token !in backend.store.sessions } }
    }

    @Test
    fun firebaseLoggingWorkerWithoutTheHiddenKeyFailsAndWritesNothing() {
        // The request is built directly, not through an enqueue helper, with a Long and a String
        // as input; the test expects this work to end FAILED.
        val request = OneTimeWorkRequestBuilder<FirebaseLoggingWorker>()
            .setInputData(workDataOf("extra" to 1L, "extra2_id" to "response")).build()

        WorkManager.getInstance(app).enqueue(request)

        // getWorkInfoById returns a future, and get() blocks for the info; the loop ends only when
        // the state reaches FAILED.
        waitUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.FAILED }
        var logged: Any? = null
        FirebaseDatabase.getInstance().reference.child("vinsmartVer3").addListenerForSingleValueEvent(object :
            com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { logged = snapshot.value }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        assertNull(logged)
    }
}
