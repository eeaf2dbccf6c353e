/*
 * Runs the main screen's four tabs, its dialogs and its broadcast receivers under Robolectric
 * against a backend started once per class. Each test begins signed in on SERIAL through
 * signInStored and seeds notifications or device owners in backend.store. It then reaches
 * MainActivity through AppStart.launch or through main(), which starts it without extras. The
 * helpers find the visible ViewPager fragment's view, search its RecyclerView rows by text and
 * push Firebase messages straight into AppFirebaseMessagingService. Work the app queues for the
 * server is driven by runEnqueuedWork inside waitUntil loops until the server store shows the
 * result.
 */
package com.obritra.android.ui.modules.main

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Browser
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.checkbox.getCheckBoxPrompt
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.obritra.android.AppStart
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.di.module.StorageModule
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.becomeObritraPhone
import com.obritra.android.platform.firebase.AppFirebaseMessagingService
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.platform.runEnqueuedWork
import com.obritra.android.platform.signInStored
import com.obritra.android.platform.waitUntil
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.ui.modules.product.AddProductActivity
import com.obritra.android.ui.modules.product.ProductActivity
import com.obritra.android.ui.modules.settings.SettingsActivity
import com.obritra.android.ui.modules.support.SupportActivity
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.Notification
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The main screen as a signed-in user reaches it from the app's start: its four tabs and their
 * actions against the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        /**
         * The serial the sign-in stores and notify attaches to every notification, so the
         * notifications belong to this device.
         */
        private const val SERIAL = "SN-MAIN-1"

        @BeforeClass @JvmStatic
        fun startBackend() {
            AppStart.startBackend()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.backend
    private val prefs = appPrefs()
    private lateinit var user: User
    /**
     * Returned by signInStored; the gift page test expects it in the Authorization header.
     */
    private lateinit var token: String

    /** What the country choice, the terms and the sign-in leave behind. */
    @Before
    fun signIn() {
        user = User(backend.store.newId(), "main", "Mai Tran", "mai@app.example", "0900000002")
        token = signInStored(user, SERIAL)
    }

    @After
    fun tearDown() = forgetWorkManager()

    /**
     * Starts at 0 for each test because JUnit builds a new instance per test; notify increments it
     * before use.
     */
    private var minutesAgo = 0L

    /** A notification for the user on the server, each one older than the one before. */
    private fun notify(group: Int, brief: String, status: Int = 1, url: String = "", giftStatus: Int? = null) =
        Notification(backend.store.newId(), user.id, SERIAL, group, "", brief, System.currentTimeMillis() - ++minutesAgo * 60_000,
            status = status, url = url, giftStatus = giftStatus).also { backend.store.notifications.add(it) }

    private fun tab(activity: Activity, id: Int) {
        // The bottom navigation item is clicked as a user would, then settle lets the page change
        // finish.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(id).performClick()
        AppStart.settle(activity)
    }

    /**
     * The ViewPager index: the tests expect Home at 0, Support at 1, Notifications at 2 and
     * Settings at 3.
     */
    private fun page(activity: Activity) = activity.findViewById<ViewPager>(R.id.viewPager).currentItem

    private fun pageView(activity: Activity) =
        (activity as MainActivity).supportFragmentManager.fragments.first { it.isResumed && it.view != null }.requireView()

    private fun badge(activity: Activity) = activity.findViewById<TextView>(R.id.tvNotificationBadge)

    private fun list(activity: Activity) = pageView(activity).findViewById<RecyclerView>(R.id.recyclerView)

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View {
        // Matches a TextView whose whole text equals the given text, or any view group holding
        // such a view at any depth.
        fun has(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { has(view.getChildAt(it)) })
        var found: View? = null
        waitUntil(10_000) {
            // Only child views attached to the list are searched, so the row must be laid out on
            // screen, not just present in the adapter.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { has(it) }
            found != null
        }
        return found!!
    }

    /** Lets time pass, so that a second tap on the same view is not taken for a double tap. */
    private fun pause() {
        // Advances the main looper's clock by one second and also waits 650 ms of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(650)
    }

    /**
     * Throws ClassCastException if the latest dialog is of another type.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf(*data)))

    /** MainActivity as Splash starts it. */
    private fun main(): Activity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            .also { AppStart.settle(it) }

    @Test
    fun theFourTabsShowTheServersDataTheUnreadBadgeAndReTappingNotificationsScrollsToTop() {
        (1..9).forEach { notify(2, "Notice $it") }
        notify(3, "Warranty history entry", status = 2)
        val main = AppStart.launch()

        assertTrue(main is MainActivity)
        // The Home tab shows the server's groups and care email, and the language tag is stored.
        assertTrue(AppStart.texts(main).containsAll(listOf("Televisions", "Air conditioners", "care@app.example")))
        assertEquals("en-US", prefs.getString("app_language_tag"))
        tab(main, R.id.navigation_support)
        assertEquals(1, page(main))
        assertTrue(AppStart.texts(main).containsAll(listOf("Smartphones", "Televisions", "Air conditioners")))
        tab(main, R.id.navigation_notifications)
        assertEquals(2, page(main))
        row(list(main), "Notice 1")
        assertEquals("9", badge(main).text.toString())
        assertTrue(badge(main).isShown)

        val notices = list(main)
        // Position 8 is the last of the nine notices; a second tap on the Notifications tab must
        // scroll back to position 0, and three seconds of idling let that scroll finish.
        notices.scrollToPosition(8)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue((notices.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        tab(main, R.id.navigation_notifications)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, (notices.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        tab(main, R.id.navigation_settings)
        assertEquals(3, page(main))
        tab(main, R.id.navigation_home)
        assertEquals(0, page(main))
    }

    @Test
    fun offlineAndNotActivatedTheNoInternetDialogOpensWifiSettingsAndClosesWhenTheNetworkReturns() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app see itself as offline, so the launch shows the
        // no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        AppStart.launch()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button opens the Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, AppStart.nextScreen()?.action)

        main()
        val again = latestDialog()
        assertTrue(again.isShowing)
        // A connected Wi-Fi network plus a CONNECTIVITY_ACTION broadcast, delivered by idling the
        // looper, close the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.isShowing)
    }

    @Test
    fun theServersOptionalUpdateOpensTheStoreAndIsNotShownAgainAForcedOneFinishes() {
        // The update message is pushed before launch; need_update 1 gives an optional dialog with
        // a checkbox.
        push("group_id" to "0", "latest_version_code" to "50400", "need_update" to "1")
        val main = AppStart.launch()
        val optional = latestDialog()
        assertTrue(optional.isShowing)
        optional.getCheckBoxPrompt().performClick()
        optional.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("market://details?id=${app.packageName}", AppStart.nextScreen()?.dataString)
        // With the checkbox ticked, the positive button stores need_update 0, so the dialog is not
        // shown again, and it opens the store page for this package.
        assertEquals(0, prefs.getInt("need_update", -1))
        assertFalse(main.isFinishing)

        // need_update 2 gives a forced dialog that cannot be cancelled; its negative button
        // finishes the activity.
        push("group_id" to "0", "latest_version_code" to "50500", "need_update" to "2")
        val again = main()
        val forced = latestDialog()
        assertTrue(forced.isShowing)
        assertFalse(shadowOf(forced).isCancelable)
        forced.getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun theAppsBroadcastsBringBackHomeAndReportTheLogUpload() {
        val main = AppStart.launch()
        // Each of the three actions brings the pager from Settings back to page 0 and selects Home
        // in the bottom navigation.
        listOf("LOGOUT_ACCOUNT", "DELETE_BOOKING", "DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG").forEach {
            tab(main, R.id.navigation_settings)
            app.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.$it"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, page(main))
            assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        }

        prefs.put("is_running_get_log", true)
        app.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.UPLOAD_LOG").putExtra("extra", true))
        shadowOf(Looper.getMainLooper()).idle()
        // A successful upload shows a toast with a custom view, so its text is read from
        // toastText; it also clears is_running_get_log, and the default true makes a missing key
        // fail.
        assertEquals("The log was uploaded", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString())
        assertFalse(prefs.getBoolean("is_running_get_log", true))
        app.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.UPLOAD_LOG").putExtra("extra", false))
        shadowOf(Looper.getMainLooper()).idle()
        // A failed upload shows a plain text toast.
        assertEquals("The log could not be uploaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeGroupsOpenTheirProductsOrAddAProductAndTheCareCardDialsAndMails() {
        // With OBT-MAIN-1 owned by this user, Televisions opens ProductActivity at once, while Air
        // conditioners starts AddProductActivity for a result.
        backend.store.device("OBT-MAIN-1")!!.ownerId = user.id
        val main = AppStart.launch()
        val groups = list(main)

        row(groups, "Televisions").performClick()
        val tv = AppStart.nextScreen()!!
        assertEquals(ProductActivity::class.java.name, tv.component?.className)
        assertEquals(listOf("pg-tv", 1), listOf(tv.getStringExtra("extra"), tv.getIntExtra("extra3_id", -1)))

        row(groups, "Air conditioners").performClick()
        val add = shadowOf(main).nextStartedActivityForResult
        assertEquals(AddProductActivity::class.java.name, add.intent.component?.className)
        // A result with extra 0 leads on to ProductActivity for pg-ac.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, Intent().putExtra("extra", 0))
        val ac = AppStart.nextScreen()!!
        assertEquals(ProductActivity::class.java.name, ac.component?.className)
        assertEquals("pg-ac", ac.getStringExtra("extra"))
        // Lets time pass before Air conditioners is tapped again, so the second tap is not taken
        // for a double tap.
        pause()
        row(groups, "Air conditioners").performClick()
        // A result with extra 1 shows the owner-changed toast instead of opening a screen.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("extra", 1))
        assertEquals("The product owner was changed", ShadowToast.getTextOfLatestToast())
        row(groups, "Smartwatches").performClick()
        // Smartwatches shows a dialog saying the group is being updated.
        assertEquals("Smartwatches is being updated. Please wait.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())

        val home = pageView(main)
        home.findViewById<View>(R.id.phoneLayout).performClick()
        val dial = AppStart.nextScreen()!!
        // The care card dials the number it shows.
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:1800 0001"), listOf(dial.action, dial.dataString))
        home.findViewById<View>(R.id.emailLayout).performClick()
        // With no account on the device, the email row asks to add one.
        assertEquals(Settings.ACTION_ADD_ACCOUNT, AppStart.nextScreen()?.action)
        shadowOf(AccountManager.get(app)).addAccount(Account("mai@gmail.example", "com.google"))
        pause()
        // Once an account of type com.google exists, the email row starts an intent that wraps a
        // mailto SENDTO under EXTRA_INTENT.
        home.findViewById<View>(R.id.emailLayout).performClick()
        val mail = AppStart.nextScreen()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:care@app.example"), listOf(mail.action, mail.dataString))
    }

    @Test
    fun supportGroupsExpandAndCollapseAndATopicOpensTheSupportScreen() {
        val main = AppStart.launch()
        tab(main, R.id.navigation_support)
        val groups = list(main)
        assertFalse(AppStart.texts(main).contains("Using the phone"))

        // The first click on the group header expands it and the second collapses it.
        row(groups, "Smartphones").findViewById<View>(R.id.groupView).performClick()
        AppStart.settle(main)
        assertTrue(AppStart.texts(main).containsAll(listOf("Using the phone", "Warranty")))
        row(groups, "Smartphones").findViewById<View>(R.id.groupView).performClick()
        AppStart.settle(main)
        assertFalse(AppStart.texts(main).contains("Using the phone"))

        // The group is expanded a third time so that the Warranty row of the nested supportGroupRV
        // list can be clicked.
        row(groups, "Smartphones").findViewById<View>(R.id.groupView).performClick()
        AppStart.settle(main)
        row(row(groups, "Smartphones").findViewById(R.id.supportGroupRV), "Warranty").performClick()
        val support = AppStart.nextScreen()!!
        assertEquals(SupportActivity::class.java.name, support.component?.className)
        // SupportActivity receives the topic id under extra and its title under extra2_id.
        assertEquals(listOf("sg-phone-warranty", "Warranty"), listOf(support.getStringExtra("extra"), support.getStringExtra("extra2_id")))
    }

    @Test
    fun notificationsAreFilteredSelectedAndSwipedAway() {
        // One notification in each of groups 2, 1 and 3; only the history entry has status 2.
        val notice = notify(2, "Your repair is done")
        notify(1, "A gift for you", giftStatus = 1)
        val history = notify(3, "Warranty history entry", status = 2)
        val main = AppStart.launch()
        tab(main, R.id.navigation_notifications)
        val notices = list(main)
        row(notices, "Your repair is done")
        val toolbar = pageView(main).findViewById<Toolbar>(R.id.toolbar)
        fun filter(id: Int) {
            toolbar.menu.performIdentifierAction(id, 0)
            AppStart.settle(main)
        }

        // The reward filter shows only the gift, marked Not received for gift status 1.
        filter(R.id.filter_reward)
        row(notices, "A gift for you")
        assertTrue(AppStart.texts(main).contains("Not received"))
        assertFalse(AppStart.texts(main).contains("Your repair is done"))
        filter(R.id.filter_history)
        row(notices, "Warranty history entry")
        assertFalse(AppStart.texts(main).contains("A gift for you"))
        // The notices filter shows all three notifications.
        filter(R.id.filter_notices)
        row(notices, "Your repair is done")
        assertTrue(AppStart.texts(main).containsAll(listOf("A gift for you", "Warranty history entry")))

        // A long click starts selection; the toolbar's delete then removes the selected row.
        row(notices, "Warranty history entry").performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppStart.texts(main).contains("1 selected"))
        toolbar.menu.performIdentifierAction(R.id.menu_delete, 0)
        AppStart.settle(main)
        assertFalse(AppStart.texts(main).contains("Warranty history entry"))

        // ItemTouchHelper registers itself as an item decoration, which is how it is found; its
        // callback sits in the private field mCallback, read here by reflection.
        val swipe = (0 until notices.itemDecorationCount).map { notices.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        // onSwiped is called directly, so the row is removed without simulating a gesture.
        callback.onSwiped(notices.getChildViewHolder(row(notices, "Your repair is done")), ItemTouchHelper.START)
        AppStart.settle(main)
        assertFalse(AppStart.texts(main).contains("Your repair is done"))
        // After both removals only the unread gift is left, so the badge shows 1.
        assertEquals("1", badge(main).text.toString())
        // the deletions are queued one after the other and run once the network is there
        waitUntil {
            runEnqueuedWork("delete_notifications_tag")
            backend.store.notifications.none { it.id == notice.id || it.id == history.id }
        }
    }

    @Test
    fun tappingANotificationOpensItsGiftPageOrItsScreenAndMarksItRead() {
        val notice = notify(2, "Your repair is done")
        val gift = notify(1, "A gift for you", url = "https://gift.example/1", giftStatus = 1)
        val main = AppStart.launch()
        tab(main, R.id.navigation_notifications)
        val notices = list(main)
        row(notices, "Your repair is done")
        // Two unread notifications give a badge of 2.
        assertEquals("2", badge(main).text.toString())
        pageView(main).findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter_notices, 0)

        row(notices, "A gift for you").performClick()
        val page = AppStart.nextScreen()!!
        assertEquals(listOf(Intent.ACTION_VIEW, "https://gift.example/1"), listOf(page.action, page.dataString))
        // The gift page opens in the browser with the user's token as a Bearer header.
        assertEquals("Bearer $token", page.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
        waitUntil { badge(main).text.toString() == "1" }
        // Opening the gift drops the badge to 1 at once, while the server's status changes to 2
        // only after the queued update work runs.
        waitUntil {
            runEnqueuedWork("update_remote_notification_status_tag")
            gift.status == 2
        }

        row(notices, "Your repair is done").performClick()
        val screen = AppStart.nextScreen()!!
        assertEquals(NotificationActivity::class.java.name, screen.component?.className)
        // NotificationActivity receives the notification's id under extra.
        assertEquals(notice.id, screen.getStringExtra("extra"))
    }

    @Test
    fun settingsSwitchesAreKeptItsRowsOpenTheSettingsScreensAndTheCountryIsNamed() {
        val main = AppStart.launch()
        tab(main, R.id.navigation_settings)
        val settings = pageView(main)
        assertTrue(AppStart.texts(main).containsAll(listOf("Country", "Vietnam")))

        settings.findViewById<View>(R.id.noticesSwitch).performClick()
        settings.findViewById<View>(R.id.rewardsSwitch).performClick()
        // The default true in each getBoolean makes a missing key fail the test, so a tap must
        // store false.
        assertFalse(prefs.getBoolean("subscribe_notices", true))
        assertFalse(prefs.getBoolean("subscribe_reward", true))
        // The order matches the extras 1 to 5 that SettingsActivity receives: personal info is 1
        // and feedback is 2.
        val rows = listOf(R.id.personalInfoTV, R.id.feedbackTV, R.id.aboutUsTV, R.id.selectCountryLayout, R.id.logReportTV)
        rows.forEachIndexed { index, id ->
            settings.findViewById<View>(id).performClick()
            val screen = AppStart.nextScreen()!!
            assertEquals(SettingsActivity::class.java.name, screen.component?.className)
            assertEquals(index + 1, screen.getIntExtra("extra", -1))
        }
    }

    @Test
    fun onAnObritraPhoneTheDeviceSignsItselfInRegistersThisPhoneAndQueuesTheActivationCheck() {
        prefs.put("is_vin_smart_login", false)
        // With the sign-in flag cleared, MainActivity finishes as soon as it starts.
        assertTrue(main().isFinishing)

        // Makes the device report itself under serial OBP-MAIN-1, after which a launch stays on
        // the main screen.
        becomeObritraPhone("OBP-MAIN-1")
        val main = AppStart.launch()
        assertTrue(main is MainActivity)
        assertFalse(main.isFinishing)
        assertEquals("OBP-MAIN-1", prefs.getString("serial_number"))
        waitUntil { prefs.getBoolean("is_auto_login") }
        // The automatic sign-in opens a server session for this serial, and the self id is stored
        // later.
        assertEquals("OBP-MAIN-1", backend.store.session(prefs.getString("token").orEmpty())!!.serial)
        waitUntil { prefs.getString("self_id") == "OBP-MAIN-1" }
        assertTrue(AppStart.texts(main).contains("Smartphones"))
        // The launch also queues work under qa_worker_tag.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("qa_worker_tag").get().isNotEmpty())

        // registered while the server's smartphone group had another id, the phone moves to the
        // current group on the next start
        prefs.put("smartphone_group_id", "pg-old")
        val products = StorageModule().provideDatabase(app).productDao()
        runBlocking { products.upsert(listOf(ProductModel(productId = "OBP-MAIN-1", groupId = "pg-old"))) }
        AppStart.launch()
        // The next launch moves the product to the server's current group, pg-phone; the loop
        // polls the database until the move is done.
        waitUntil { runBlocking { products.getProducts("pg-phone") }.any { it.productId == "OBP-MAIN-1" } }
    }
}
