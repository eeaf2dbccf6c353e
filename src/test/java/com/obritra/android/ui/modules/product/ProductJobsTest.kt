/*
 * Drives ProductActivity and AddProductActivity under Robolectric against an in-process backend,
 * sets who owns which device in the backend's store, and then checks both the screens and the
 * store after each tap. Each test instance creates the backend in its field initialisers, signIn
 * adds two users and stores a session token for the first, and stop hands the backend to
 * stopOwnBackend and calls forgetWorkManager. Helpers build the activities with the extras their
 * callers pass and poll with waitUntil for views, rows or navigation destinations. Started
 * activities are not run: their results are faked with receiveResult, so each test's steps must
 * follow the order a user would take.
 */
package com.obritra.android.ui.modules.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.obritra.android.AppStart.allowPermissions
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.startOwnBackend
import com.obritra.android.platform.stopOwnBackend
import com.obritra.android.platform.waitUntil
import com.obritra.android.ui.modules.qrcode.ScanQRCodeActivity
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.User
import com.obritra.android.di.module.StorageModule
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/**
 * The product jobs as a signed-in user reaches them from the Home tab, against the backend
 * replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    /**
     * Created with each test instance, before signIn runs, and passed to stopOwnBackend in stop.
     */
    private val backend = startOwnBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = appPrefs()

    @Before
    fun signIn() {
        // Only USER gets a smart PIN and secret, which lets the smart OTP step of the add flow be
        // confirmed by typing PIN; OTHER serves only as a second owner.
        backend.store.users += User(USER, "user", "User One", "one@example.com", "0900000001", smartPin = PIN, smartSecret = SECRET)
        backend.store.users += User(OTHER, "other", "User Two", "two@example.com", "0900000002")
        // The first element of the pair that signIn returns is stored as the token, so the screens
        // reach the backend as USER.
        prefs.put("token", backend.store.signIn(USER, "OBP0000").first)
        prefs.put("is_vin_smart_login", true)
    }

    @After
    fun stop() {
        stopOwnBackend(backend)
        forgetWorkManager()
    }

    @Test
    fun thisPhoneShowsItsWarrantyAndItsDeviceInfo() {
        // The warranty runs from 1 to Long.MAX_VALUE, so it has started and not ended at any test
        // time; imei1 equals the slot-1 IMEI stored as a Long on the next line.
        own("OBP0007", USER).apply { imei1 = "351234567890123"; startDate = 1L; endDate = Long.MAX_VALUE }
        prefs.put("imei_slot1", 351234567890123L)
        val activity = productActivity(true)
        // The screen fills in only after its data arrive, so it is polled rather than asserted at
        // once.
        waitUntil { activity.findViewById<View>(R.id.btnWarrantyRequest).visibility == View.VISIBLE }
        waitUntil { activity.findViewById<TextView>(R.id.tvExpiredDate).text.isNotEmpty() }

        // The device info area navigates inside the nav host instead of starting another activity.
        activity.findViewById<View>(R.id.clDeviceInfo).performClick()
        waitUntil { destination(activity) == R.id.smartPhoneInfoFragment }
    }

    @Test
    fun aGroupListsItsDevicesFromTheServerARowOpensItsInfoAndTheMenuAddsADevice() {
        own("OBT0001", USER)
        own("OBA0001", USER)
        // Both devices belong to USER, yet the list is expected to hold a single row for this
        // group.
        val activity = productActivity(false)
        row(activity, 0).performClick()
        // Tapping a row opens a dialog that shows the device's serial, not another screen.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("OBT0001", dialog.findViewById<TextView>(R.id.serialNumber).text.toString())
        assertEquals(1, list(activity).adapter!!.itemCount)

        // the add screen's two answers: 1 (a device added) reloads the list, 0 shows a toast
        own("OBT0002", USER)
        // OBT0002 was given to USER just before, so answer 1 must reload the list from the server
        // to reach two rows.
        addDevice(activity, 1)
        waitUntil { list(activity).adapter!!.itemCount == 2 }
        addDevice(activity, 0)
        assertEquals(app.getString(R.string.label_activate_product_success), ShadowToast.getTextOfLatestToast())

        // both devices pass to another owner: the reloaded list is empty, not the earlier one
        own("OBT0001", OTHER)
        own("OBT0002", OTHER)
        addDevice(activity, 1)
        waitUntil { list(activity).adapter!!.itemCount == 0 }
    }

    @Test
    fun aScannedQrCodeAddsADeviceConfirmedBySmartOtpAndItsWarrantyIsActivated() {
        // as Home starts it for a group without devices
        val activity = addProductActivity(0)
        // The scan button starts the scanner for a result; that scanner is then built by hand from
        // the recorded intent, because Robolectric only records started activities.
        view<View>(activity, R.id.layout_add_device).performClick()
        view<View>(activity, R.id.btn_scan_qr).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanQRCodeActivity::class.java, scan.intent).setup().get()
        // Permissions are granted before a decoded code is handed to the scanner.
        allowPermissions(scanner)
        (scanner as ScanQRCodeActivity).handleResult(Result("""{"SerialNumber": "OBT0003"}""", null, null, BarcodeFormat.QR_CODE))
        assertTrue(scanner.isFinishing)
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        // Typing the PIN moves on to confirmSmartOtpFragment3 without a tap, and by then the store
        // already lists USER as the owner.
        view<EditText>(activity, R.id.otpView).setText(PIN)
        assertEquals(R.id.confirmSmartOtpFragment3, destination(activity))
        assertEquals(USER, backend.store.device("OBT0003")!!.ownerId)
        activity.findViewById<View>(R.id.confirmBT).performClick()

        // Activating the warranty finishes the add screen with extra 0 and marks the device active
        // in the store.
        view<View>(activity, R.id.btn_request_warranty_active).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("extra", -1))
        assertTrue(backend.store.device("OBT0003")!!.isActive)
    }

    @Test
    fun aTypedSerialOfAnotherOwnersDeviceAsksForAnOwnerChangeAndABadSerialShowsTheServersMessage() {
        // A start date of 1 puts this device under a warranty already begun, and the screen then
        // offers an owner change and hides activation, as asserted below.
        own("OBT0004", OTHER).startDate = 1L
        val activity = addProductActivity(1)
        view<View>(activity, R.id.btn_input_serial).performClick()
        // XYZ0001 is not in the store, so the notice shows the server's message word for word.
        typeSerial(activity, "XYZ0001")
        val notice = activity.findViewById<TextView>(R.id.txt_label_input_serial_notice)
        waitUntil { notice.isShown }
        assertEquals("The serial number or IMEI is not known", notice.text.toString())

        typeSerial(activity, "OBT0004")
        val changeOwner = view<View>(activity, R.id.btn_request_change_owner)
        assertFalse(activity.findViewById<View>(R.id.btn_request_warranty_active).isShown)
        changeOwner.performClick()
        // Waiting for the go-home button to show means the request has been made; the store
        // records it as the pair of device id and requester.
        view<View>(activity, R.id.btn_go_home)
        assertEquals(backend.store.device("OBT0004")!!.id to USER, backend.store.ownerRequests.values.single())

        activity.findViewById<View>(R.id.btn_go_home).performClick()
        assertTrue(activity.isFinishing)
        // Result extra 1 here, against 0 after an activation.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("extra", -1))
    }

    @Test
    fun theWarrantyConditionsAndPolicyAreReadFromTheServerRefreshedByPullingAndOfflineFromTheDatabase() {
        val activity = productActivity(false)
        // The conditions and the policy each load their own text; onBackPressed returns to the
        // screen that offers both.
        view<View>(activity, R.id.layout_term).performClick()
        view<View>(activity, R.id.conditionTV).performClick()
        waitUntil { policyText(activity).startsWith("Warranty conditions:") }
        activity.onBackPressed()
        view<View>(activity, R.id.policyTV).performClick()
        waitUntil { policyText(activity).startsWith("Warranty policy:") }

        // the server's policy changes; pulling the text down loads it again
        backend.ref.getAsJsonArray("policies").map { it.asJsonObject }
            .first { it.get("type").asInt == 1 && it.get("categoryId").asString.isEmpty() }
            .addProperty("description", "<p>Revised warranty policy.</p>")
        pullDown(view(activity, R.id.swipeRefresh))
        waitUntil { policyText(activity) == "Revised warranty policy." }
        // the screen shows the text before it is stored
        val db = StorageModule().provideDatabase(app)
        waitUntil { runBlocking { db.tcpDao().getTcpsByType(1, "en-US") }.any { it.content.contains("Revised") } }

        // offline, the same screen opened again reads what was stored
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.onBackPressed()
        view<View>(activity, R.id.policyTV).performClick()
        waitUntil { policyText(activity) == "Revised warranty policy." }
    }

    /** A finger pulls [view] down from its top, as to refresh. */
    private fun pullDown(view: View) {
        // Every event shares one down time and event time, at the view's horizontal centre.
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 1f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it * view.height / 20f) }
        touch(MotionEvent.ACTION_UP, view.height.toFloat())
        // The widget starts refreshing and calls its listener when its spinner's animation ends, in
        // the spinner's View.onAnimationEnd; Robolectric runs the animation but never calls that.
        val spinner = (0 until (view as ViewGroup).childCount).map(view::getChildAt).first { it is ImageView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** The group's menu starts the add screen for a result, which answers [answer]. */
    private fun addDevice(activity: Activity, answer: Int) {
        // Runs the menu item as a tap on it would.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_device, 0)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddProductActivity::class.java.name, started.intent.component!!.className)
        // The add screen's answer comes back as RESULT_OK with the answer under "extra".
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("extra", answer))
    }

    /**
     * Returns the store's device so callers can chain apply; an unknown serial throws on the !!.
     */
    private fun own(serial: String, owner: String) = backend.store.device(serial)!!.apply { ownerId = owner }

    /**
     * extra3_id carries the group's device count and extra4_id whether the group is this phone.
     */
    private fun productActivity(smartPhone: Boolean) = Robolectric.buildActivity(ProductActivity::class.java,
        Intent(app, ProductActivity::class.java).putExtras(bundleOf(
            "extra" to "pg-tv", "extra2_id" to "Televisions", "extra3_id" to 1, "extra4_id" to smartPhone))
    ).setup().get()

    /** As Home (count 0) or a group's menu (its count) starts it. */
    private fun addProductActivity(count: Int) = Robolectric.buildActivity(AddProductActivity::class.java,
        Intent(app, AddProductActivity::class.java).putExtras(bundleOf(
            "extra" to "pg-tv", "extra2_id" to "Televisions", "extra3_id" to count, "extra4_id" to false))
    ).setup().get().also { waitUntil { destination(it) != null } }

    private fun typeSerial(activity: Activity, serial: String) {
        view<EditText>(activity, R.id.edt_serial).setText(serial)
        Thread.sleep(600) // the button drops taps less than 600 ms apart
        activity.findViewById<View>(R.id.btn_input_serial).performClick()
    }

    /**
     * tvPolicy may not exist on the screen shown, which gives an empty string; trim drops
     * whitespace left around the rendered text.
     */
    private fun policyText(activity: Activity) = activity.findViewById<TextView>(R.id.tvPolicy)?.text?.toString().orEmpty().trim()

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /** Row [index] of the screen's list, once the list has it, laid out at a phone's size. */
    private fun row(activity: Activity, index: Int): View {
        waitUntil {
            // The list is measured and laid out at 1080 by 1920 on each poll, since view holders
            // exist only for rows that were laid out.
            list(activity).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list(activity).layout(0, 0, 1080, 1920)
            list(activity).findViewHolderForAdapterPosition(index) != null
        }
        return list(activity).findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The view [id] of the screen that is opening, once it is shown. */
    private fun <T : View> view(activity: Activity, id: Int): T {
        // findViewById may return null while the screen opens, and isShown also needs every parent
        // to be visible.
        waitUntil { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id)
    }

    /**
     * Null until the nav host has a destination, which addProductActivity waits past.
     */
    private fun destination(activity: Activity) =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private companion object {
        const val USER = "u1"
        const val OTHER = "u2"
        const val PIN = "1234"
        const val SECRET = "JBFHX9CSUMMI2IFV"
    }
}
