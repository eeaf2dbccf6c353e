/*
 * Walks a signed-in user through the booking screens with Robolectric, against the local test
 * server. It covers booking a repair, editing, viewing and deleting a pending booking, rating
 * returned ones, listing centres and choosing a device. Before each test, signIn clears the
 * server's bookings and adds a new user with a session. bookedRepair, phoneScreen and
 * openPendingBooking then seed a booking and navigate to it. row and centreNames force a measure
 * and layout so the RecyclerView binds rows that are not on screen. followLinkForResult plays the
 * system's part when a details screen opens a link for a result.
 */
package com.obritra.android.ui.modules.booking

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obritra.android.ViewIds
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.waitUntil
import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity
import com.obritra.android.ui.modules.product.ProductActivity
import com.obritra.android.ui.modules.routing.RoutingActivity
import com.obritra.android.ui.modules.viewer.ImageViewerActivity
import com.obritra.android.util.formatDate
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Booking
import com.obritra.backend.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The booking jobs, as a signed-in user reaches them from a product, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    companion object {
        /**
         * The serial stored in preferences at sign-in, written into every seeded booking.
         */
        private const val SERIAL = "SN-BOOKING-1"
        /**
         * A Long because phoneScreen stores it under imei_slot1 as a number; the server's device
         * and the bookings get its string form.
         */
        private const val IMEI = 351234567890123L
    }

    private val backend = TestServer.use()
    /**
     * A getter, so each use reads the current application instead of one captured when the
     * instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var user: User

    /** What the sign-in leaves behind: the user's session token and this phone's serial. */
    @Before
    fun signIn() {
        // The store outlives a single test, so earlier bookings are cleared first; the single()
        // and isEmpty() checks below depend on this.
        backend.store.bookings.clear()
        user = User(backend.store.newId(), "lan", "Lan Nguyen", "lan@app.example", "0912345678")
        backend.store.users.add(user)
        val prefs = appPrefs()
        // The first element of the store's sign-in pair is the session token that the app's calls
        // send.
        prefs.put("token", backend.store.signIn(user.id, SERIAL).first)
        prefs.put("serial_number", SERIAL)
    }

    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aRepairIsBookedAtACentreWithTwoErrorsAndAMissingPhoneIsRefused() {
        // as the product screen starts the wizard for a group's device
        val extras = bundleOf("extra" to "pg-phone", "extra2_id" to "Smartphones", "extra4_id" to true, "extra5_id" to SERIAL)
        val activity = Robolectric.buildActivity(BookingActivity::class.java, Intent(app, BookingActivity::class.java).putExtras(extras)).setup().get()
        // Waits until the choice buttons exist; for these extras the test expects the offline
        // choice to be hidden.
        waitUntil { activity.findViewById<View>(ViewIds.onlineRegisterBT) != null }
        assertFalse(activity.findViewById<View>(ViewIds.offlineRegisterBT).isShown)
        activity.findViewById<View>(ViewIds.onlineRegisterBT).performClick()

        // the form comes pre-filled from User/Info
        waitUntil { activity.findViewById<EditText>(R.id.fullNameET)?.text?.isNotEmpty() == true }
        val phone = activity.findViewById<EditText>(R.id.phoneNumberET)
        assertEquals("Lan Nguyen", activity.findViewById<EditText>(R.id.fullNameET).text.toString())
        assertEquals("0912345678", phone.text.toString())
        activity.findViewById<View>(R.id.bookingDateTV).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This accepts the picker's preset date, and idling the main looper lets the date callback
        // run before the phone field is edited.
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the phone must show the invalid message and disable Next; the valid number is
        // then typed back so Next can go on.
        phone.setText("")
        assertTrue(activity.findViewById<View>(R.id.phoneNumberInvalidTV).isShown)
        assertFalse(activity.findViewById<View>(R.id.nextBT).isEnabled)
        phone.setText("0912345678")
        activity.findViewById<View>(R.id.nextBT).performClick()

        // the centres, searched by text, then the first one picked
        waitUntil { activity.findViewById<EditText>(R.id.etSearch) != null }
        // onEditorAction with the search action starts the search as the keyboard's search key
        // would.
        activity.findViewById<EditText>(R.id.etSearch).run { setText("hanoi"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        row(activity, 0).performClick()

        // the error group, then two errors of it
        waitUntil { activity.findViewById<View>(ViewIds.btnNext) == null && activity.findViewById<View>(R.id.etSearch) == null }
        row(activity, 0).performClick()
        // btnNext appears only after a group is chosen, which marks that the list now holds the
        // group's errors.
        waitUntil { activity.findViewById<View>(ViewIds.btnNext) != null }
        row(activity, 0).performClick()
        row(activity, 1).performClick()
        activity.findViewById<View>(ViewIds.btnNext).performClick()

        waitUntil { activity.findViewById<View>(ViewIds.bookingBT) != null }
        activity.findViewById<View>(ViewIds.bookingBT).performClick()
        waitUntil { activity.isFinishing }

        // single() fails if the wizard created no booking or more than one.
        val booking = backend.store.bookings.single()
        assertEquals(listOf("Lan Nguyen", "0912345678", "ct-1"), listOf(booking.name, booking.mobile, booking.centerId))
        assertEquals(2, booking.errors.size)
    }

    @Test
    fun aPendingBookingIsFoundAndItsNameCentreAndErrorsAreEdited() {
        val booking = bookedRepair()
        val details = openPendingBooking()

        // the name, through the link the app serves to itself
        details.findViewById<View>(ViewIds.fullNameTV).performClick()
        followLinkForResult(details) { screen ->
            waitUntil { screen.findViewById<EditText>(ViewIds.fullNameET)?.text?.toString() == "Lan Nguyen" }
            screen.findViewById<EditText>(ViewIds.fullNameET).setText("Lan Tran")
            screen.findViewById<View>(ViewIds.nextBT).performClick()
        }
        waitUntil { details.findViewById<TextView>(ViewIds.fullNameTV).text.toString() == "Lan Tran" }
        // booking is the store's own object, so the server's update shows on it directly.
        assertEquals("Lan Tran", booking.name)

        // the centre: another one, found by a search
        details.findViewById<View>(ViewIds.vcsAddressTV).performClick()
        followLinkForResult(details) { screen ->
            waitUntil { screen.findViewById<EditText>(R.id.etSearch) != null }
            screen.findViewById<EditText>(R.id.etSearch).run { setText("saigon"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
            waitUntil { centreNames(screen) == listOf("Obritra Care Saigon") }
            row(screen, 0).performClick()
        }
        waitUntil { details.findViewById<TextView>(ViewIds.vcsAddressTV).text.toString() == "Obritra Care Saigon" }
        assertEquals("ct-2", booking.centerId)

        // the errors: another group, one error of it
        details.findViewById<View>(ViewIds.errorsTV).performClick()
        followLinkForResult(details) { screen ->
            row(screen, 1).performClick()
            waitUntil { screen.findViewById<View>(ViewIds.btnNext) != null }
            row(screen, 0).performClick()
            screen.findViewById<View>(ViewIds.btnNext).performClick()
        }
        waitUntil { details.findViewById<TextView>(ViewIds.errorsTV).text.toString() == "The phone does not charge with the charger" }
        assertEquals(listOf("The phone does not charge with the charger"), booking.errors)
    }

    @Test
    fun aBookingsDetailsShowItsQrAndBarCodesAndItsWarrantyEnd() {
        bookedRepair()
        val details = openPendingBooking()

        // Glide keeps its request on the view; it is complete once the image it loaded is shown
        waitUntil { listOf(ViewIds.qrCodeIV, ViewIds.barcodeIV).all { (details.findViewById<View>(it).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request).isComplete } }
        // The expiry shown is the seeded device's endDate passed through formatDate; phoneScreen
        // sets that date to Long.MAX_VALUE.
        assertEquals(backend.store.device(IMEI.toString())!!.endDate.formatDate(), details.findViewById<TextView>(ViewIds.expireDateTV).text.toString())
    }

    @Test
    fun aReturnedBookingCanBeRatedForTenWorkingDaysAfterItsReturn() {
        // Returned thirty days ago, at 86,400,000 ms a day, which is past the ten working days in
        // the test's name.
        bookedRepair().apply { status = 4; returnDate = System.currentTimeMillis() - 30 * 86_400_000L }
        Thread.sleep(5) // the history lists the newer booking first
        bookedRepair().apply { status = 4; returnDate = System.currentTimeMillis() }
        val activity = phoneScreen()
        waitUntil { activity.findViewById<View>(ViewIds.llWarrantyInfo).isShown }
        activity.findViewById<View>(ViewIds.llWarrantyInfo).performClick()
        waitUntil { activity.findViewById<View>(R.id.historyTicketsTV) != null }
        activity.findViewById<View>(R.id.historyTicketsTV).performClick()

        // Row 0 is the newer booking, returned just now, and row 1 is the older one.
        val rate = (0..1).map { row(activity, it).findViewById<View>(R.id.feedbackBtn) }
        assertTrue(rate.all { it.isShown })
        // Both rate buttons are shown, but only the newer one is at full alpha; the older one is
        // dimmed to 0.36.
        assertEquals(listOf(1f, 0.36f), rate.map { it.alpha })
    }

    @Test
    fun aPendingBookingIsDeleted() {
        bookedRepair()
        val details = openPendingBooking()

        // Runs the toolbar's delete item as a tap would, then confirms in the dialog that opens.
        details.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.deleteMenu, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.okTV).performClick()

        waitUntil { details.isFinishing }
        assertTrue(backend.store.bookings.isEmpty())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.obritra.android.vsmartwarranty.DELETE_BOOKING" })
    }

    @Test
    fun theServiceCentresAreListedAndSearchedAndOneShowsItsPictureAndItsPlaceOnTheMap() {
        val activity = phoneScreen()
        activity.findViewById<View>(ViewIds.llCenter).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.etSearch) != null }
        val search = activity.findViewById<EditText>(R.id.etSearch)

        // an empty search lists the group's service centres; typing narrows them
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { centreNames(activity) == listOf("Obritra Care Hanoi", "Obritra Care Saigon") }
        search.setText("saigon")
        waitUntil { centreNames(activity) == listOf("Obritra Care Saigon") }

        // its picture opens in the viewer; the row opens the map
        row(activity, 0).findViewById<View>(ViewIds.ivCenter).performClick()
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("https://brand.example/centres/saigon.jpg", viewer.getStringExtra("extra"))
        assertTrue(Robolectric.buildActivity(ImageViewerActivity::class.java, viewer).setup().get().findViewById<View>(R.id.imageViewer).isShown)
        row(activity, 0).performClick()
        val map = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The map is opened as a view intent whose query holds the centre's latitude and
        // longitude.
        assertEquals("https://www.google.com/maps/?q=10.7731,106.7030", map.dataString)
    }

    @Test
    fun aDeviceIsChosenForARepairWhenTheGroupHasSeveral() {
        // Giving the user both TVs puts more than one device in the group, so the request button
        // is expected to open a chooser dialog.
        listOf("OBT0001", "OBT0002").forEach { backend.store.device(it)!!.ownerId = user.id }
        val extras = bundleOf("extra" to "pg-tv", "extra2_id" to "Televisions", "extra3_id" to 2, "extra4_id" to false)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java).putExtras(extras)).setup().get()
        // Waits until the device list has bound its second row before the request button is used.
        row(activity, 1)

        activity.findViewById<View>(ViewIds.btnWarrantyRequest).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The chooser's list is found from the dialog window's decor view, because it is not part
        // of the activity's views.
        val picked = row(dialog.window!!.decorView, 1)
        picked.performClick()

        val wizard = shadowOf(app).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, wizard.component!!.className)
        // extra4_id is read with true as the default, so the assertion passes only if the wizard
        // really carries false.
        assertEquals(listOf("pg-tv", false), listOf(wizard.getStringExtra("extra"), wizard.getBooleanExtra("extra4_id", true)))
        // The serial text of the chosen row must contain the serial passed to the wizard as
        // extra5_id.
        assertTrue(picked.findViewById<TextView>(ViewIds.txt_serial).text.contains(wizard.getStringExtra("extra5_id")!!))
        assertFalse(dialog.isShowing)
    }

    /** A repair booked earlier for this phone at a centre, with two errors, still only received. */
    private fun bookedRepair(): Booking {
        // A request JSON with a centre, a type, the phone's group, serial and IMEI, and two
        // errors, from which the Booking below is built.
        val request = JsonObject().apply {
            addProperty("name", "Lan Nguyen"); addProperty("mobile", "0912345678"); addProperty("centerId", "ct-1")
            addProperty("type", 3); addProperty("categoryId", "pg-phone"); addProperty("serial", SERIAL); addProperty("imei", IMEI.toString())
            add("errors", JsonArray().apply { add("The glass or the display is broken"); add("Parts of the screen do not react to touch") })
        }
        // Built with a new id, the next ticket number, the user's id and the current time, then
        // added straight to the store. It is returned so tests can change its status and dates.
        return Booking(backend.store.newId(), backend.store.nextTicketNo(), user.id, request, System.currentTimeMillis())
            .also { backend.store.bookings.add(it) }
    }

    /** This phone's screen as the Home tab opens it, its warranty active. */
    private fun phoneScreen(): Activity {
        // Links device OBP0042 to this user and IMEI, with a start of 1 and an end of
        // Long.MAX_VALUE, so its warranty counts as active.
        backend.store.device("OBP0042")!!.apply { ownerId = user.id; imei1 = IMEI.toString(); startDate = 1L; endDate = Long.MAX_VALUE }
        appPrefs().put("imei_slot1", IMEI)
        val extras = bundleOf("extra" to "pg-phone", "extra2_id" to "Smartphones", "extra3_id" to 1, "extra4_id" to true)
        return Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java).putExtras(extras)).setup().get()
    }

    /** From this phone's screen: its warranty info, the pending bookings, then the booking's row. */
    private fun openPendingBooking(): Activity {
        val activity = phoneScreen()
        waitUntil { activity.findViewById<View>(ViewIds.llWarrantyInfo).isShown }
        activity.findViewById<View>(ViewIds.llWarrantyInfo).performClick()
        waitUntil { activity.findViewById<View>(R.id.pendingTicketsTV) != null }
        activity.findViewById<View>(R.id.pendingTicketsTV).performClick()

        // The first pending row must show the first seeded error before it is opened.
        val row = row(activity, 0)
        assertTrue(row.findViewById<TextView>(R.id.errorTV).text.contains("The glass or the display is broken"))
        row.performClick()
        waitUntil { activity.findViewById<TextView>(ViewIds.fullNameTV)?.text?.toString() == "Lan Nguyen" }
        return activity
    }

    /**
     * What the system does with the link [from] opened for a result: the app's RoutingActivity takes
     * it and opens the screen it names, forwarding the result; [use] works that screen, and its
     * result comes back to [from].
     */
    private fun followLinkForResult(from: Activity, use: (Activity) -> Unit) {
        // The link the details screen started for a result must resolve, through the package
        // manager, to RoutingActivity.
        val link = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(RoutingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, Intent(link))
        // The caller is set before setup, so RoutingActivity already sees the details screen as
        // its calling activity when it forwards.
        shadowOf(routing.get()).setCallingActivity(from.componentName)
        val opened = shadowOf(routing.setup().get()).nextStartedActivity
        // FLAG_ACTIVITY_FORWARD_RESULT makes the opened screen reply to the original caller
        // instead of RoutingActivity.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        val screen = Robolectric.buildActivity(MultiPurposeActivity::class.java, opened).setup().get()
        use(screen)
        waitUntil { screen.isFinishing }
        // The result is delivered by hand, with the original link as the request intent, as the
        // system would after the screen finishes.
        shadowOf(from).receiveResult(link, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The centre names that the screen's list shows. */
    private fun centreNames(activity: Activity): List<String> {
        // A missing list gives an empty result, so a waitUntil around this keeps polling until the
        // screen has one.
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView) ?: return emptyList()
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView bind the rows that fit.
        // The names are therefore those of the bound rows, not the whole adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tvName).text.toString() }
    }

    /** Row [index] of the screen's list, once the list has it. */
    private fun row(activity: Activity, index: Int): View = row(activity.window.decorView, index)

    /** Row [index] of the list under [root], once the list has it. */
    private fun row(root: View, index: Int): View {
        var view: View? = null
        // The list is measured and laid out again on each poll, since its data may arrive after
        // the first try; the loop ends once a view holder exists at index.
        waitUntil {
            val list = root.findViewById<RecyclerView>(ViewIds.recyclerView)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            view = list?.findViewHolderForAdapterPosition(index)?.itemView
            view != null
        }
        return view!!
    }
}
