/*
 * Opens SettingsActivity with each row number the Settings tab passes, then checks each screen's
 * job against TestServer's store, the app's database and prefs. signIn adds a user to the store
 * and stores a token, a serial and a login flag in prefs; tearDown closes the database handle and
 * calls forgetWorkManager. settle from AppStart polls a condition, and queued uploads run only
 * through runEnqueuedWork, so tests that upload call it inside the polled block.
 */
package com.obritra.android.ui.modules.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.work.workDataOf
import com.obritra.android.AppStart.destination
import com.obritra.android.AppStart.settle
import com.obritra.android.AppStart.texts
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.di.module.StorageModule
import com.obritra.android.domain.repository.services.DeviceLogModel
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.works.UploadLogWorker
import com.obritra.android.util.toJson
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings rows' jobs, each opened as the Settings tab opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.use()
    private val prefs = appPrefs()
    /**
     * One database handle per test, used to read what the screens store; closed in tearDown.
     */
    private val db = StorageModule().provideDatabase(app)
    private lateinit var user: User

    /** What the sign-in leaves behind: the user's session token and this phone's serial. */
    @Before
    fun signIn() {
        // newId gives the user an id from the store; the address is set so the personal info
        // screen has one to show.
        user = User(backend.store.newId(), "lan", "Lan Nguyen", "lan@app.example", "0912345678", address = "1 Tran Phu, Hanoi")
        // Added under the store's lock, the same lock the upload test holds while it reads
        // uploadedLogs.
        synchronized(backend.store) { backend.store.users.add(user) }
        prefs.put("token", backend.store.signIn(user.id, SERIAL).first)
        prefs.put("serial_number", SERIAL)
        prefs.put("is_user_login", true)
    }

    @After
    fun tearDown() {
        db.close()
        forgetWorkManager()
    }

    /** SettingsActivity as a row of the Settings tab starts it. */
    private fun settings(row: Int): Activity = Robolectric.buildActivity(SettingsActivity::class.java,
        Intent(app, SettingsActivity::class.java).putExtras(bundleOf("extra" to row))).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun personalInfoIsRefreshedFromTheServerAndAChangeSendsAnOtp() {
        user.email = ""
        // Row 1 opens the personal info screen, which fetches the user from the server.
        val screen = settings(1)
        settle(screen) { text(screen, R.id.fullNameTV) == "Lan Nguyen" }
        assertEquals("0912345678", text(screen, R.id.phoneTV))
        assertEquals("1 Tran Phu, Hanoi", text(screen, R.id.addressTV))
        // The fetched user is also written to the database, later than it is displayed.
        settle(screen) { runBlocking { db.userDao().getUser() }?.fullName == "Lan Nguyen" }

        screen.findViewById<View>(R.id.changeInfoBT).performClick()
        settle(screen) { destination(screen) == R.id.confirmOTPFragment }
        // The newest outbox message is addressed to the user's phone number.
        assertTrue(backend.store.outbox.last().startsWith("To 0912345678:"))
        // The user has no e-mail address, so the code went to the phone, as the confirmation says.
        settle(screen) { texts(screen).contains(app.getString(R.string.label_otp_phone_confirm_description)) }
        assertTrue(texts(screen).contains(app.getString(R.string.label_otp_phone_confirm_description)))
    }

    @Test
    fun personalInfoRefusedAndAutoLoginRefusedDeletesTheUsersData() {
        // A local user row exists first so that its deletion can be seen.
        runBlocking { db.userDao().insertNewUser(UserModel(id = user.id, fullName = "Lan Nguyen")) }
        // A session of a device that the server knows no user or catalogue entry for.
        prefs.put("token", backend.store.signIn(null, "ZZ0001").first)
        prefs.put("serial_number", "ZZ0001")
        val screen = settings(1)
        // Polls until the screen is finishing and the user row is gone; the asserts below then
        // also check that the login flag is cleared.
        settle(screen) { screen.isFinishing && runBlocking { db.userDao().getUser() } == null }

        assertTrue(screen.isFinishing)
        assertNull(runBlocking { db.userDao().getUser() })
        assertFalse(prefs.getBoolean("is_user_login"))
    }

    @Test
    fun aboutShowsTheVersionTheTermsAndTheLicences() {
        val screen = settings(3)
        settle(screen)
        assertTrue(text(screen, R.id.tvVersionApp).endsWith(" 5.3.17"))

        // On this Android the terms are another app's screen.
        screen.findViewById<View>(R.id.tvTerm).performClick()
        val terms = shadowOf(app).nextStartedActivity
        // The terms screen belongs to another package and is started with mode 3.
        assertEquals("com.obritra.android.vinaccount.terms.ViewTermsActivity", terms.component!!.className)
        assertEquals(3, terms.getIntExtra("mode", 0))

        screen.findViewById<View>(R.id.tvOpenSource).performClick()
        // The screen is expected to list one row per file in the osl assets folder.
        val licences = app.assets.list("osl")!!.size
        settle(screen) { screen.findViewById<RecyclerView?>(R.id.recyclerView)?.adapter?.itemCount == licences }
        assertTrue(texts(screen).any { it.startsWith("This app uses the following libraries") })
        // kept for this language
        settle(screen) { runBlocking { db.tcpDao().countTcp(0, "en-US") } == licences }
    }

    @Test
    fun countryIsChangedThroughItsTerms() {
        prefs.put("country", "VN")
        prefs.put("countryName", "Vietnam")
        val screen = settings(4)
        settle(screen) { texts(screen).contains("Thailand") }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            row.findViewById<TextView>(R.id.countryName).text == "Thailand"
        }.performClick()

        // The checkbox is enabled only once the terms have loaded, so it is waited for before
        // being checked.
        settle(screen) { destination(screen) == R.id.tcFragment && screen.findViewById<CheckBox>(R.id.checkbox).isEnabled }
        screen.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        screen.findViewById<View>(R.id.confirmBT).performClick()

        // Confirming stores the agreement, the new country's code and its name, then finishes the
        // screen.
        assertTrue(prefs.getBoolean("agreeTerm"))
        assertEquals("TH", prefs.getString("country"))
        assertEquals("Thailand", prefs.getString("countryName"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun logReportIsUploadedToTheServer() {
        // The report needs the device's Wi-Fi address; without it the send is refused, as the next
        // test shows.
        prefs.put("wifi_mac_address", "02:00:00:00:00:01")
        val screen = settings(5)
        settle(screen)
        screen.findViewById<EditText>(R.id.etReport).setText("It restarts at night")
        screen.findViewById<View>(R.id.btnSendLogReport).performClick()
        // The screen closes at once; the upload itself runs later in UploadLogWorker.
        assertTrue(screen.isFinishing)

        // The upload waits for the network, which is there.
        settle {
            // The job is run again on each poll until the store holds the uploaded description.
            runEnqueuedWork(UploadLogWorker.UNIQUE_JOB_ID)
            synchronized(backend.store) { backend.store.uploadedLogs.any { it["description"] == "It restarts at night" } }
        }
        assertEquals(SERIAL, backend.store.uploadedLogs.last()["serial"])
    }

    @Test
    fun anEmptyLogReportIsRefused() {
        val screen = settings(5)
        settle(screen)
        val send = screen.findViewById<View>(R.id.btnSendLogReport)
        // Send stays disabled while the report is empty.
        assertFalse(send.isEnabled)

        // Without the device's Wi-Fi address the report stays on the screen with the code's message.
        screen.findViewById<EditText>(R.id.etReport).setText("It restarts at night")
        send.performClick()
        assertEquals(app.getString(R.string.label_can_not_send_log), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // An empty description reaching the worker is not sent; the result says so.
        val before = backend.store.uploadedLogs.size
        // An empty description is queued to the worker directly, bypassing the screen's own
        // checks.
        UploadLogWorker.enqueue(app, workDataOf("extra" to DeviceLogModel(description = "").toJson()))
        settle {
            runEnqueuedWork(UploadLogWorker.UNIQUE_JOB_ID)
            // The worker's UPLOAD_LOG broadcast carries false under "extra", and the store's log
            // count is unchanged.
            shadowOf(app).broadcastIntents.any { it.action == "com.obritra.android.vsmartwarranty.UPLOAD_LOG" }
        }
        val result = shadowOf(app).broadcastIntents.last { it.action == "com.obritra.android.vsmartwarranty.UPLOAD_LOG" }
        assertFalse(result.getBooleanExtra("extra", true))
        assertEquals(before, backend.store.uploadedLogs.size)
    }

    @Test
    fun anyOtherRowCloses() {
        // Row 6 has no job of its own, so the activity finishes as soon as it opens.
        assertTrue(settings(6).isFinishing)
    }

    private companion object {
        const val SERIAL = "OBP7013001"
    }
}
