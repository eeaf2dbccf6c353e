/*
 * Drives the feedback flows through real activities, dialogs and list rows under Robolectric, then
 * checks what the in-process backend stored. Each test starts from the stored sign-in made in
 * signIn and seeds data in the Room database or in backend.store. It then clicks through the
 * screens, calling AppStart.settle after each step that waits on asynchronous work, with a
 * condition wherever a result has to arrive. row, rows and rate share one approach: the screen's
 * RecyclerView is laid out at a fixed size so that view holders exist before anything is clicked.
 */
package com.obritra.android.ui.modules.feedback

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.obritra.android.AppStart
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.di.module.StorageModule
import com.obritra.android.platform.firebase.AppFirebaseMessagingService
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.signInStored
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.waitUntil
import com.obritra.android.ui.dialog.FeedbackSuccessDialog
import com.obritra.android.ui.dialog.ProductFeedbackDialog
import com.obritra.android.ui.dialog.ServiceFeedbackDialog
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.ui.modules.product.ProductActivity
import com.obritra.android.ui.modules.settings.SettingsActivity
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Booking
import com.obritra.backend.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Product and service feedback as a signed-in user sends them, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            AppStart.startBackend()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when each test instance is built, which is after startBackend, so the same running
     * backend is shared by every test in the class.
     */
    private val backend = TestServer.backend
    /**
     * Set before every test by signIn; finishedBooking reads its id, full name and phone number
     * into the booking request.
     */
    private lateinit var user: User

    /** A stored sign-in, as the first run leaves it. */
    @Before
    fun signIn() {
        // A fresh id from the store for each test, so bookings and feedback made by one test are
        // not attributed to another test's user.
        user = User(backend.store.newId(), "lan", "Lan Nguyen", "lan@app.example", "0912345678")
        // The serial stored here is the same serial that finishedBooking puts into each booking
        // request.
        signInStored(user, "SN-FEEDBACK")
    }

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun productFeedbackForAGroupIsStoredByTheServerAndConfirmed() {
        // the groups as the Home tab stores them from the server
        val db = StorageModule().provideDatabase(app)
        // Both groups carry the same language tag that is passed to insertNewProductGroups below;
        // the order matters, because the test clicks list row 1 and expects the second group,
        // pg-tv.
        val groups = listOf(ProductGroupModel("pg-phone", "Smartphones", language = "en-US"), ProductGroupModel("pg-tv", "Televisions", language = "en-US"))
        // runBlocking waits until the rows are written, so the database can be closed right after
        // and the screen finds the groups when it starts.
        runBlocking { db.productGroupDao().insertNewProductGroups("en-US", groups) }
        db.close()
        // as the Settings tab's feedback row starts it
        val intent = Intent(app, SettingsActivity::class.java).putExtras(bundleOf("extra" to 2))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        // Row 1 is the second group, so the stored categoryId is expected to be pg-tv; no face is
        // picked before sending, and the assertion below expects rate 5.
        row(settings, 1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProductFeedbackDialog
        dialog.findViewById<EditText>(R.id.etFeedback).setText("Clear picture")
        dialog.findViewById<View>(R.id.btnSendFeedback).performClick()

        // Without the condition, settle could return before the send has finished and no toast had
        // been shown.
        AppStart.settle(settings) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.label_send_feedback_success), ShadowToast.getTextOfLatestToast())
        // single() fails on zero or on more than one stored entry, so it also proves that one
        // click sent exactly one feedback.
        val sent = backend.store.productFeedback.single()
        // Every field is read back as a string, so the rating is compared as "5" and not as a
        // number.
        assertEquals(listOf("pg-tv", "5", "Clear picture"), listOf("categoryId", "rate", "message").map { sent.get(it).asString })
    }

    @Test
    fun aFinishedBookingIsRatedFromTheBookingList() {
        val ticket = finishedBooking("pg-tv", "ct-1")
        // as the Home tab opens a group that has products
        val extras = bundleOf("extra" to "pg-tv", "extra2_id" to "Televisions", "extra3_id" to 1, "extra4_id" to false)
        // The controller is kept, unlike the other tests, so the activity's lifecycle can be
        // cycled later in this test.
        val controller = Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java).putExtras(extras)).setup()
        val activity = controller.get()
        AppStart.settle(activity)
        // Opens the warranty section, then the ticket history, then the feedback button on the
        // first ticket row, settling in between so each list is loaded before it is clicked.
        activity.findViewById<View>(R.id.layout_warranty_information).performClick()
        AppStart.settle(activity)
        activity.findViewById<View>(R.id.historyTicketsTV).performClick()
        row(activity, 0).findViewById<View>(R.id.feedbackBtn).performClick()

        // The positions that need a rating; the expected ratings list 4, 5, 5 below means three
        // such rows for this booking.
        val rated = rows(activity)
        val send = activity.findViewById<View>(R.id.sendBT)
        // Sending stays disabled until every rated row has a face, and it is still disabled after
        // the first of the three rows.
        assertFalse(send.isEnabled)
        // the app goes to the background and comes back before the user rates
        controller.pause().stop().start().resume()
        rate(activity, rated.first(), 4)
        assertFalse(send.isEnabled)
        rated.drop(1).forEach { rate(activity, it, 5) }
        assertTrue(send.isEnabled)
        send.performClick()

        AppStart.settle(activity) { ShadowDialog.getLatestDialog() is FeedbackSuccessDialog }
        // The ratings are read from the Booking kept in the store, in row order, so the first
        // row's 4 comes first.
        assertEquals(listOf(4, 5, 5), ticket.ratings.map { it.get("rate").asInt })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeTV).performClick()
        // Closing the success dialog ends the whole rating screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLowRatingOfAChainRepairFromASurveyNotificationAsksForContactInfo() {
        // The test name calls ct-3 a chain repair; a 2 on the first row then makes the app ask for
        // contact details instead of showing the success dialog at once.
        val ticket = finishedBooking("pg-phone", "ct-3")
        val activity = openSurveyNotification(ticket.ticketNo)
        // The notification screen's action button opens the rating rows for the ticket carried by
        // the push.
        activity.findViewById<View>(R.id.actionView).performClick()

        val rated = rows(activity)
        rate(activity, rated.first(), 2)
        rated.drop(1).forEach { rate(activity, it, 5) }
        activity.findViewById<View>(R.id.sendBT).performClick()

        // Waiting for ServiceFeedbackDialog also proves the ratings were sent first, which the
        // next assertion checks on the booking.
        AppStart.settle(activity) { ShadowDialog.getLatestDialog() is ServiceFeedbackDialog }
        assertEquals(listOf(2, 5, 5), ticket.ratings.map { it.get("rate").asInt })
        val info = ShadowDialog.getLatestDialog()
        info.findViewById<EditText>(R.id.fullNameET).setText("Lan Nguyen")
        info.findViewById<EditText>(R.id.phoneNumberET).setText("0912345678")
        info.findViewById<View>(R.id.sendTV).performClick()

        AppStart.settle(activity) { ShadowDialog.getLatestDialog() is FeedbackSuccessDialog }
        // The contact entry is found by its repair ticket number, so entries from other tests in
        // the shared store are ignored.
        assertEquals("Lan Nguyen", backend.store.customerInfo.single { it.get("repairTicketNo").asString == ticket.ticketNo }.get("name").asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeTV).performClick()
        // MainScreenTest shows that this broadcast brings the main screen back to its Home tab.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.obritra.android.vsmartwarranty.DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG" })
        assertTrue(activity.isFinishing)
    }

    /** A repair of this user's device at [center] that the centre has finished (status 4). */
    private fun finishedBooking(group: String, center: String): Booking {
        // The request carries the group, centre, the serial from signIn and the user's contact
        // details; type is passed through as given.
        val request = JsonObject().apply {
            addProperty("categoryId", group); addProperty("centerId", center); addProperty("serial", "SN-FEEDBACK")
            addProperty("name", user.fullName); addProperty("mobile", user.phoneNumber); addProperty("type", 3)
        }
        // The status is set to 4 before the booking is added, so the server never holds it as
        // unfinished; the ticket number comes from the store's own counter.
        return Booking(backend.store.newId(), backend.store.nextTicketNo(), user.id, request, System.currentTimeMillis())
            .apply { status = 4 }.also { backend.store.bookings.add(it) }
    }

    /** A survey push (group 12) for [ticketNo], stored by the app, opened from its system notification. */
    private fun openSurveyNotification(ticketNo: String): Activity {
        val now = System.currentTimeMillis()
        // Every value is a string because a push message's data is a string map; the action is
        // valid from one minute before now until one hour after it, so it can be used when the
        // screen opens.
        val data = mapOf(
            "group_id" to "12", "group_title" to "Survey", "group_subtitle" to "Rate your repair", "group_details" to "",
            "content_title" to "How was your repair?", "content_brief" to "", "content_details" to "", "content_image" to "",
            "content_url" to "", "action_name" to "Rate", "action_details" to "", "action_url" to "", "action_deeplink" to "",
            "action_valid_from" to "${now - 60_000}", "action_valid_to" to "${now + 3_600_000}", "gift_status" to "",
            "icon_url" to "", "parent_id" to "pg-phone", "repair_ticket_no" to ticketNo, "server_id" to "survey-$ticketNo",
            "has_action" to "true", "date" to "$now", "objectId" to ""
        )
        // A new service instance takes the message directly, without a Firebase connection, as if
        // the push had just arrived.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf(*data.toList().toTypedArray())))
        val db = StorageModule().provideDatabase(app)
        val dao = db.notificationDao()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var shown: Notification? = null
        // Each pass runs the queued save work, then looks up the stored row by the push's
        // server_id and the system notification by that row's id; the loop ends only when both
        // exist.
        waitUntil {
            runEnqueuedWork("save_to_database")
            shown = runBlocking { dao.getNotificationByUuid("survey-$ticketNo") }?.let { notifications.getNotification(it.id) }
            shown != null
        }
        db.close()
        // The activity is built from the intent saved in the notification's contentIntent, the
        // same intent a tap on the notification would send.
        return Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(shown!!.contentIntent).savedIntent).setup().get()
            .also { AppStart.settle(it) }
    }

    /** The feedback screen's rows once they are shown: the positions that take a rating. */
    private fun rows(activity: Activity): List<Int> {
        // Called first only so that the list is laid out and its adapter filled before currentList
        // is read.
        row(activity, 0)
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FeedbackGroupAdapter
        // Positions whose item has isOther set are left out; the rest are the ones the send button
        // waits for.
        return adapter.currentList.indices.filter { !adapter.currentList[it].isOther }
    }

    /** The user picks face [face] (1 to 5) on row [position]. */
    private fun rate(activity: Activity, position: Int, face: Int) {
        // The face number picks the view by index face - 1, so 4 picks emo4; 0 or 6 throws
        // IndexOutOfBoundsException.
        val emo = listOf(R.id.emo1, R.id.emo2, R.id.emo3, R.id.emo4, R.id.emo5)[face - 1]
        row(activity, position).findViewById<View>(emo).performClick()
        AppStart.settle(activity)
    }

    /** Row [index] of the screen's list, once the list has it. */
    private fun row(activity: Activity, index: Int): View {
        var view: View? = null
        // Each pass measures and lays out the list at 1080 by 1920, so the RecyclerView binds view
        // holders; the list may not exist yet, hence the safe calls.
        AppStart.settle(activity) {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            // findViewHolderForAdapterPosition returns null for any position that is not bound, so
            // the loop keeps trying until the row has been laid out.
            view = list?.findViewHolderForAdapterPosition(index)?.itemView
            view != null
        }
        // Thrown when settle returns without the row, so the test fails with the row index instead
        // of a null pointer.
        return view ?: throw AssertionError("row $index is not shown")
    }
}
