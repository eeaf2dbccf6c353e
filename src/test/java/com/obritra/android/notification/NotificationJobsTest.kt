/*
 * Runs the notification flow end to end against a backend replacement started once for the class.
 * Before each test the user is marked signed in and the active network validated. push then builds
 * a complete payload, hands it to AppFirebaseMessagingService and waits for the unique work
 * save_to_database. Results are read from three sides: the stored row through the DAO, the posted
 * notification through the shadow NotificationManager, and the server's state through the
 * backend's store. After each test the database object is closed and WorkManager's statics are
 * cleared, so the next test's application can set WorkManager up again.
 */
package com.obritra.android.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.StorageModule
import com.obritra.android.platform.firebase.AppFirebaseMessagingService
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.ui.modules.notification.NotificationViewModel
import com.obritra.android.ui.modules.survey.SurveyActivity
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.startOwnBackend
import com.obritra.android.platform.stopOwnBackend
import com.obritra.android.platform.works.DeleteNotificationsWorker
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The notification jobs as the app runs them: a push message handed to the messaging service as the
 * host delivers it, the viewer opened from the system notification, its action, and deletion; the
 * server is the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        private lateinit var backend: Backend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = startOwnBackend()
            // Clearing WorkManager's statics here as well means the first test does not depend on
            // what an earlier class left in them.
            forgetWorkManager()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = stopOwnBackend(backend)
    }

    @After
    fun closeAndReset() {
        db.close()
        forgetWorkManager()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so these objects are built again against that
     * test's application.
     */
    private val prefs = AppPreferences(app, Gson())
    private val db = StorageModule().provideDatabase(app)
    private val dao = db.notificationDao()
    private val notificationManager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Outside Obritra devices, push messages are handled for a signed-in user only. */
    @Before
    fun signInOnline() {
        prefs.put("is_vin_smart_login", true)
        // The device's network is up and validated, which WorkManager's network constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Internet plus validated is what WorkManager's network constraint checks, so queued work
        // is allowed to run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A signed-in user with one notification of [group] waiting on the server; returns its id. */
    private fun serverNotification(group: Int): String {
        // Only the first value of the pair, the session token, is kept, stored under the app's
        // token key.
        val (token, _) = backend.store.signIn(null, "SN-NOTIF")
        prefs.put("token", token)
        backend.store.notify(null, "SN-NOTIF", group, "Server title", "Server brief", "device-1")
        // The notification just added is the store's last entry, and its id is what push and the
        // server-side checks use.
        return backend.store.notifications.last().id
    }

    /** Hands the service a push message as the host does, and waits for the work it queues. */
    private fun push(serverId: String, group: Int, vararg extra: Pair<String, String>) {
        val now = System.currentTimeMillis()
        // Every key the service reads is present. The action window runs from a minute ago to an
        // hour ahead, so actions start out valid, and extra overrides any key because putAll
        // replaces existing entries.
        val data = mutableMapOf(
            "group_id" to "$group", "group_title" to "Notices", "group_subtitle" to "Subtitle $serverId",
            "group_details" to "", "content_title" to "Title $serverId", "content_brief" to "Brief",
            "content_details" to "<b>Bold</b> details", "content_image" to "", "content_url" to "",
            "action_name" to "Confirm", "action_details" to "", "action_url" to "", "action_deeplink" to "",
            "action_valid_from" to "${now - 60_000}", "action_valid_to" to "${now + 3_600_000}",
            "gift_status" to "", "icon_url" to "", "parent_id" to "", "repair_ticket_no" to "",
            "server_id" to serverId, "has_action" to "false", "date" to "$now", "objectId" to "device-1"
        ).apply { putAll(extra) }
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf(*data.toList().toTypedArray())))
        awaitWork("save_to_database")
    }

    /**
     * Polls up to 400 rounds about 10 ms apart and returns once the unique work has entries that
     * have all finished; an empty list keeps it waiting. On rounds 49, 99, 149 and so on, work
     * still enqueued is started directly. If nothing finishes in time, the test fails and reports
     * the work infos.
     */
    private fun awaitWork(name: String) {
        val workManager = WorkManager.getInstance(app)
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = workManager.getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return
            // What the scheduler does once the network constraint is met (see PlatformTestSupport).
            if (it % 50 == 49) infos.filter { info -> info.state == WorkInfo.State.ENQUEUED }
                .forEach { info -> (workManager as WorkManagerImpl).startWork(info.id.toString()) }
            Thread.sleep(10)
        }
        fail("$name did not finish: ${workManager.getWorkInfosForUniqueWork(name).get()}")
    }

    private fun row(serverId: String): NotificationModel? = runBlocking { dao.getNotificationByUuid(serverId) }

    /**
     * The system notification's id is the row's local id. Its content intent, the one a tap would
     * send, starts the activity, and the looper is then idled so that whatever the activity posts
     * has run.
     */
    private fun openFromSystemNotification(row: NotificationModel) =
        Robolectric.buildActivity(
            NotificationActivity::class.java,
            shadowOf(notificationManager.getNotification(row.id).contentIntent).savedIntent
        ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `a push message is stored and shown, a survey opens its screen, update data is kept`() {
        push("push-1", 2)
        val stored = row("push-1")!!
        assertEquals("Title push-1", stored.content.title)
        val shown = notificationManager.getNotification(stored.id)
        assertEquals("Title push-1", shown.extras.getString("android.title"))
        // The tap intent carries the server id under extra, not the local id.
        assertEquals(stored.serverId, shadowOf(shown.contentIntent).savedIntent.getStringExtra("extra"))

        push("survey-1", 11, "has_action" to "true", "action_url" to "https://survey.example/1")
        // A group 11 push with an action and a URL opens SurveyActivity straight away, passing the
        // URL as extra4_id.
        val survey = shadowOf(app).nextStartedActivity
        assertEquals(SurveyActivity::class.java.name, survey.component?.className)
        assertEquals("https://survey.example/1", survey.getStringExtra("extra4_id"))

        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // The values are read right after onMessageReceived with nothing awaited, so this message
        // is stored without any queued work.
        service.onMessageReceived(RemoteMessage(bundleOf("group_id" to "0", "latest_version_code" to "50400", "need_update" to "1")))
        assertEquals(50400, prefs.getInt("latest_version_code", 0))
        assertEquals(1, prefs.getInt("need_update", 0))
    }

    @Test
    fun `opening a notification shows it and marks it read on the server and here`() {
        // The notification exists on the server first, so the read status sent when it opens has a
        // row to update.
        val serverId = serverNotification(2)
        push(serverId, 2)
        val stored = row(serverId)!!
        val activity = openFromSystemNotification(stored)

        assertEquals("Subtitle $serverId", activity.findViewById<TextView>(R.id.titleView).text.toString())
        // The HTML details are shown as plain text, with the tags dropped.
        assertEquals("Bold details", activity.findViewById<TextView>(R.id.detailsView).text.toString())
        awaitWork("update_remote_notification_status_tag")
        assertEquals(2, backend.store.notifications.first { it.id == serverId }.status)
        assertEquals(2, row(serverId)!!.status)
        // Once the notification is read, the posted notification is cancelled, so the manager no
        // longer has it.
        assertNull(notificationManager.getNotification(stored.id))
    }

    @Test
    fun `the action button acts only inside its validity window`() {
        // Group 7 with an action but no URL opens AccountActivity with extra 1 and the payload's
        // objectId as extra5_id.
        push("owner-1", 7, "has_action" to "true")
        openFromSystemNotification(row("owner-1")!!).findViewById<View>(R.id.actionView).performClick()
        val owner = shadowOf(app).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, owner.component?.className)
        assertEquals(1, owner.getIntExtra("extra", -1))
        assertEquals("device-1", owner.getStringExtra("extra5_id"))

        // An action_valid_to of 1 ms after the epoch puts the window long in the past, so the
        // button stays hidden.
        push("late-1", 2, "has_action" to "true", "action_url" to "https://offer.example", "action_valid_to" to "1")
        val button = openFromSystemNotification(row("late-1")!!).findViewById<View>(R.id.actionView)
        assertFalse(button.isShown)
    }

    @Test
    fun `deleting two notifications removes them on the server and here`() {
        val first = serverNotification(2)
        val second = serverNotification(4)
        push(first, 2)
        push(second, 4)
        // An activity started with an empty intent supplies the NotificationViewModel used for the
        // deletion.
        val viewModel = Robolectric.buildActivity(NotificationActivity::class.java, Intent()).setup().get()
            .getViewModel(NotificationViewModel::class.java)

        viewModel.markAsDelete(listOf(first, second))
        // markAsDelete flags the local rows and enqueueDeletion queues the server call; both sides
        // are checked after the work finishes.
        DeleteNotificationsWorker.enqueueDeletion(listOf(first, second), app)
        awaitWork("delete_notifications_tag")

        assertTrue(backend.store.notifications.none { it.id == first || it.id == second })
        assertTrue(row(first)!!.isDeleted && row(second)!!.isDeleted)
    }
}
