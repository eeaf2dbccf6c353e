/*
 * Runs the app's first run end to end under Robolectric, with AppStart building real activities
 * and running the main looper while the test backend answers. Each test seeds or reads state
 * through AppPreferences, then checks which screen shows, which intent was started next and which
 * keys were stored. The preference keys tie the tests together: later steps start from the values
 * the earlier steps write, such as agreeTerm, is_vin_smart_login and has_smart_otp.
 * forgetWorkManager runs after every test, including failed ones.
 */
package com.obritra.android

import com.obritra.android.platform.forgetWorkManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.StorageModule
import com.obritra.android.ui.modules.country.SelectCountryActivity
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.ui.modules.policy.TCActivity
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.vsmartwarranty.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkInfo

/** The first run as a user goes through it: start, country, terms, web sign-in and Smart OTP. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    companion object {
        /**
         * Runs once, before any test builds an activity. AppStart.startBackend itself starts the
         * server at most once per JVM.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            AppStart.startBackend()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the test application, so a value put here is what the app's screens read and write
     * during the test.
     */
    private val prefs: AppPreferences = StorageModule().providePreferences(app, Gson())

    @After
    fun tearDown() = forgetWorkManager()

    /**
     * Settling after the click lets backend replies and any screen change finish before the caller
     * asserts.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        AppStart.settle(activity)
    }

    @Test
    fun freshStartAsksForPermissionsThenShowsTheServersCountries() {
        val screen = AppStart.launch()

        assertTrue(screen is SelectCountryActivity)
        assertTrue(AppStart.texts(screen).contains("Vietnam"))
    }

    @Test
    fun startedOfflineTheCountriesLoadWhenTheNetworkReturns() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app see no connection at launch, so the country list
        // stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = AppStart.launch()
        assertFalse(AppStart.texts(screen).contains("Vietnam"))

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Changing the shadow's network is not enough; the broadcast is what tells the app that
        // connectivity changed.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Waits until "Vietnam" appears or 10 s pass, instead of waiting for a screen that stays
        // the same.
        AppStart.settle(screen) { AppStart.texts(screen).contains("Vietnam") }
        assertTrue(AppStart.texts(screen).contains("Vietnam"))
    }

    @Test
    fun splashStaysWhenDeniedAndOtherwiseRoutesByTheStoredState() {
        val denied = Robolectric.buildActivity(SplashActivity::class.java, AppStart.launcherIntent()).setup().get()
        val request = shadowOf(denied).lastRequestedPermission
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertFalse(denied.isFinishing)
        // Only started intents for the app's own classes count; the test expects none after a
        // denial.
        assertNull(AppStart.nextScreen()?.component?.className?.takeIf { it.startsWith("com.obritra") })
        // The launcher starts it again on top of the running app: this one closes.
        val duplicate = Robolectric.buildActivity(SplashActivity::class.java, AppStart.launcherIntent())
        // Must be set before setup, so that the activity is not the task root when it is created.
        shadowOf(duplicate.get()).setIsTaskRoot(false)
        assertTrue(duplicate.setup().get().isFinishing)

        // The stored keys, and the screen (with its "extra") that the next start opens once allowed.
        val routes = listOf(
            emptyList<String>() to (SelectCountryActivity::class.java to -1),
            listOf("agreeTerm") to (AccountActivity::class.java to -1),
            listOf("agreeTerm", "is_vin_smart_login") to (AccountActivity::class.java to 0),
            listOf("agreeTerm", "is_vin_smart_login", "has_smart_otp") to (MainActivity::class.java to -1),
        )
        // Each row's keys are stored as true and the rest as false. For example, agreeTerm plus
        // is_vin_smart_login must start AccountActivity with extra 0, while -1 means no extra was
        // set.
        for ((keys, screen) in routes) {
            // All three keys are written on every pass, so true values from the previous row do
            // not carry over.
            listOf("agreeTerm", "is_vin_smart_login", "has_smart_otp").forEach { prefs.put(it, it in keys) }
            val splash = AppStart.splash()
            val next = AppStart.nextScreen()!!
            assertEquals(screen.first.name, next.component?.className)
            assertEquals(screen.second, next.getIntExtra("extra", -1))
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun countryChoiceIsStoredAndOpensTheTerms() {
        val countries = AppStart.launch()
        // Taps the first row of the list, which must be Vietnam for the stored "VN" to match.
        countries.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        click(countries, R.id.confirmBT)

        assertEquals("VN", prefs.getString("country"))
        assertEquals("Vietnam", prefs.getString("countryName"))
        assertTrue(AppStart.follow(countries) is TCActivity)
    }

    @Test
    fun termsFromTheServerAreAgreedToBeforeSignIn() {
        prefs.put("country", "VN")
        prefs.put("countryName", "Vietnam")
        val terms = Robolectric.buildActivity(TCActivity::class.java).setup().get()
        // The checkbox becomes enabled only after the terms load, so the wait is on that state.
        AppStart.settle(terms) { terms.findViewById<CheckBox>(R.id.checkbox).isEnabled }
        assertFalse(terms.findViewById<Button>(R.id.confirmBT).isEnabled)

        terms.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        click(terms, R.id.confirmBT)

        assertTrue(prefs.getBoolean("agreeTerm"))
        assertEquals("en-US", prefs.getString("app_language_tag"))
        assertTrue(AppStart.follow(terms) is AccountActivity)
    }

    @Test
    fun webSignInRedirectSignsInAndTheNewSmartOtpOpensMain() {
        prefs.put("agreeTerm", true)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://login?accessToken=web-user-1"))
            .setClass(app, AccountActivity::class.java)
        val account = Robolectric.buildActivity(AccountActivity::class.java, redirect).setup().get()
        // The first wait ends once the token sign-in is stored; the second lets the next screen
        // finish drawing before typing.
        AppStart.settle(account) { prefs.getBoolean("is_vin_smart_login") }
        AppStart.settle(account)

        assertTrue(prefs.getString("token").orEmpty().isNotEmpty())
        assertFalse(prefs.getBoolean("has_smart_otp"))
        AppStart.type(account, "2468")
        // The code is typed twice before the test waits for has_smart_otp.
        AppStart.type(account, "2468")
        AppStart.settle(account) { prefs.getBoolean("has_smart_otp") }

        assertEquals(MainActivity::class.java.name, AppStart.nextScreen()?.component?.className)
        // A second start with the stored sign-in goes straight to Main.
        assertTrue(AppStart.launch() is MainActivity)
    }
}
