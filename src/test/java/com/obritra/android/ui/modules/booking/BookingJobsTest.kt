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
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.obritra.android.ViewIds
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.ServerSetting
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Backend
import com.obritra.backend.User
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

/** The booking jobs, as a signed-in user reaches them from a product, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    companion object {
        private val backend = Backend()
        private const val SERIAL = "SN-BOOKING-1"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty(ServerSetting.PROPERTY, backend.start())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var user: User

    /** What the sign-in leaves behind: the user's session token and this phone's serial. */
    @Before
    fun signIn() {
        backend.store.bookings.clear()
        user = User(backend.store.newId(), "lan", "Lan Nguyen", "lan@app.example", "0912345678")
        backend.store.users.add(user)
        val prefs = AppPreferences(app, Gson())
        prefs.put("token", backend.store.signIn(user.id, SERIAL).first)
        prefs.put("serial_number", SERIAL)
    }

    /** ObritraApp initializes WorkManager, which a process allows once; each test starts the app anew. */
    @After
    fun forgetWorkManager() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun aRepairIsBookedAtACentreWithTwoErrorsAndAMissingPhoneIsRefused() {
        // as the product screen starts the wizard for a group's device
        val extras = bundleOf("extra" to "pg-phone", "extra2_id" to "Smartphones", "extra4_id" to true, "extra5_id" to SERIAL)
        val activity = Robolectric.buildActivity(BookingActivity::class.java, Intent(app, BookingActivity::class.java).putExtras(extras)).setup().get()
        settle { activity.findViewById<View>(ViewIds.onlineRegisterBT) != null }
        assertFalse(activity.findViewById<View>(ViewIds.offlineRegisterBT).isShown)
        activity.findViewById<View>(ViewIds.onlineRegisterBT).performClick()

        // the form comes pre-filled from User/Info
        settle { activity.findViewById<EditText>(R.id.fullNameET)?.text?.isNotEmpty() == true }
        val phone = activity.findViewById<EditText>(R.id.phoneNumberET)
        assertEquals("Lan Nguyen", activity.findViewById<EditText>(R.id.fullNameET).text.toString())
        assertEquals("0912345678", phone.text.toString())
        activity.findViewById<View>(R.id.bookingDateTV).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        phone.setText("")
        assertTrue(activity.findViewById<View>(R.id.phoneNumberInvalidTV).isShown)
        assertFalse(activity.findViewById<View>(R.id.nextBT).isEnabled)
        phone.setText("0912345678")
        activity.findViewById<View>(R.id.nextBT).performClick()

        // the centres, searched by text, then the first one picked
        settle { activity.findViewById<EditText>(R.id.etSearch) != null }
        activity.findViewById<EditText>(R.id.etSearch).run { setText("hanoi"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        row(activity, 0).performClick()

        // the error group, then two errors of it
        settle { activity.findViewById<View>(ViewIds.btnNext) == null && activity.findViewById<View>(R.id.etSearch) == null }
        row(activity, 0).performClick()
        settle { activity.findViewById<View>(ViewIds.btnNext) != null }
        row(activity, 0).performClick()
        row(activity, 1).performClick()
        activity.findViewById<View>(ViewIds.btnNext).performClick()

        settle { activity.findViewById<View>(ViewIds.bookingBT) != null }
        activity.findViewById<View>(ViewIds.bookingBT).performClick()
        settle { activity.isFinishing }

        val booking = backend.store.bookings.single()
        assertEquals(listOf("Lan Nguyen", "0912345678", "ct-1"), listOf(booking.name, booking.mobile, booking.centerId))
        assertEquals(2, booking.errors.size)
    }

    /** Row [index] of the screen's list, once the list has it. */
    private fun row(activity: Activity, index: Int): View {
        var view: View? = null
        settle {
            val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            view = list?.findViewHolderForAdapterPosition(index)?.itemView
            view != null
        }
        return view!!
    }

    /** Runs the main looper while the backend answers on other threads, until [done] holds (10 s at most). */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not get there")
    }
}
