/*
 * Starts each sign-in and one-time-code screen with the intent the app itself uses and checks the
 * results in preferences, in the backend outbox and in screen navigation. The tests first write
 * the preferences that earlier runs would leave behind, through appPrefs. They then drive the
 * screens with AppStart's settle, type and destination. The web sign-in path depends on
 * installChrome, which makes a browser package and a Custom Tabs binding available so the sign-in
 * page can open in a tab, and on redirect, which hands an access token back to AccountActivity as
 * a deep link.
 */
package com.obritra.android.ui.modules.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.support.customtabs.ICustomTabsService
import android.view.View
import androidx.core.os.bundleOf
import com.obritra.android.AppStart
import com.obritra.android.AppStart.destination
import com.obritra.android.AppStart.type
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.appPrefs
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity
import com.obritra.android.ui.modules.routing.RoutingActivity
import com.obritra.android.ui.modules.settings.SettingsActivity
import com.obritra.android.vsmartwarranty.R
import com.obritra.backend.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

/** The sign-in answers and the one-time code screens, each started as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestServer.use()
    private val prefs = appPrefs()

    @After
    fun tearDown() = forgetWorkManager()

    /**
     * Builds AccountActivity with the given intent and runs it through setup, up to resumed,
     * before returning it.
     */
    private fun account(extras: Intent) = Robolectric.buildActivity(AccountActivity::class.java, extras).setup().get()

    /** Chrome is installed, and its Custom Tabs service takes every session and page. */
    private fun installChrome() {
        // Installing the package lets the package manager report the browser as present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        // The proxy answers every method that returns Boolean with true and every other method
        // with null, so session and page requests are accepted.
        val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICustomTabsService::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.java) true else null
        } as ICustomTabsService
        // attachInterface makes the binder hand the proxy back to the caller in the same process,
        // and the shadow returns this binder whenever the app binds to that component.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.android.chrome", "Tabs"),
            Binder().apply { attachInterface(tabs, ICustomTabsService::class.java.name) })
    }

    /** Whether the sign-in page opens in a Chrome custom tab. */
    private fun signInPageOpens(): Boolean {
        // peek leaves the started intent in the queue, so nextScreen can still read it afterwards.
        AppStart.settle { shadowOf(app).peekNextStartedActivity()?.`package` == "com.android.chrome" }
        return AppStart.nextScreen()?.`package` == "com.android.chrome"
    }

    /**
     * An empty token gives a refused sign-in, as the first test shows; setClass sends the view
     * intent straight to AccountActivity.
     */
    private fun redirect(token: String) = account(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://login?accessToken=$token"))
        .setClass(app, AccountActivity::class.java))

    @Test
    fun refusedSignInsShowTheServersMessageTheFifthPassesReCaptchaBackToTheSignInPageAndAGoodOneSignsIn() {
        prefs.put("agreeTerm", true)
        prefs.put("device_id", "device-recaptcha")
        installChrome()
        AppStart.launch()
        assertTrue(signInPageOpens())

        // Four refusals, each showing the server's message; the toasts are reset first so that
        // each wait sees a new toast and not the previous one.
        repeat(4) {
            ShadowToast.reset()
            val refused = redirect("")
            AppStart.settle(refused) { ShadowToast.getLatestToast() != null }
            assertEquals("The sign-in was not accepted", ShadowToast.getTextOfLatestToast())
        }

        // The fifth asks for reCAPTCHA (the stand-in passes it) and opens the sign-in page again.
        ShadowToast.reset()
        // The fifth empty token shows no toast and instead opens the sign-in page again.
        redirect("")
        assertTrue(signInPageOpens())
        assertNull(ShadowToast.getLatestToast())

        val good = redirect("web-user-recaptcha")
        // The wait ends when the sign-in flag is set, and the stored token must then be non-empty.
        AppStart.settle(good) { prefs.getBoolean("is_vin_smart_login") }
        assertTrue(prefs.getString("token").orEmpty().isNotEmpty())
    }

    @Test
    fun theSixDigitCodeIsResentOnceTheCountdownEndsAndConfirmedBeforeANewSmartOtp() {
        val user = User("otp-user", "otp", "Otp User", "", "0912000111")
        backend.store.users += user
        // signIn returns a pair whose first value is the token; storing it with is_user_login
        // stands for an earlier email sign-in.
        prefs.put("token", backend.store.signIn(user.id, "OBP0003").first)
        prefs.put("is_user_login", true)
        // The personal info row of Settings, where a change asks for the code first.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).putExtras(bundleOf("extra" to 1))).setup().get()
        AppStart.settle(screen)
        screen.findViewById<View>(R.id.changeInfoBT).performClick()
        AppStart.settle(screen) { destination(screen) == R.id.confirmOTPFragment }
        // The outbox size before the resend, so the wait below can detect the new message.
        val sent = backend.store.outbox.size

        screen.findViewById<View>(R.id.resendOTP).performClick()
        AppStart.settle(screen) { backend.store.outbox.size > sent }
        // The resend button is hidden while its countdown runs.
        assertFalse(screen.findViewById<View>(R.id.resendOTP).isShown)
        // Ten minutes of looper time run the countdown to its end, after which the button is shown
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertTrue(screen.findViewById<View>(R.id.resendOTP).isShown)

        // The code is taken as the last word of the newest outbox message.
        type(screen, backend.store.outbox.last().substringAfterLast(" "))
        AppStart.settle(screen) { destination(screen) == R.id.createSmartOTPFragment4 }
        assertEquals(R.id.createSmartOTPFragment4, destination(screen))
    }

    @Test
    fun aWebSignInThatAsksForTheCodeConfirmsItOnTheCodeLinkThenCreatesTheSmartOtpAndOpensMain() {
        prefs.put("agreeTerm", true)
        // otpBeforeSignIn makes the server ask for a code before it completes this web sign-in.
        backend.store.users += User("otp-signin", "web-otp-1", "Otp Signin", "otp@example.com", "0912000222", otpBeforeSignIn = true)
        val account = redirect("web-otp-1")
        AppStart.settle(account) { shadowOf(account).peekNextStartedActivityForResult() != null }
        // The code is sent by email, since the newest outbox message is addressed to this user's
        // email.
        assertTrue(backend.store.outbox.last().startsWith("To otp@example.com:"))

        // The system hands the code link to RoutingActivity, which opens MultiPurposeActivity forwarding the result.
        val link = shadowOf(account).nextStartedActivityForResult.intent
        // The code link must resolve to RoutingActivity through the manifest, as the system would
        // route it.
        assertEquals(RoutingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, Intent(link))
        // The calling activity is set before setup, so RoutingActivity sees AccountActivity as its
        // caller when it starts.
        shadowOf(routing.get()).setCallingActivity(account.componentName)
        val opened = shadowOf(routing.setup().get()).nextStartedActivity
        val screen = Robolectric.buildActivity(MultiPurposeActivity::class.java, opened).setup().get()
        assertEquals(R.id.confirmOTPFragment, destination(screen))
        assertTrue(AppStart.texts(screen).contains("Enter the code we sent to your email address."))

        type(screen, backend.store.outbox.last().substringAfterLast(" "))
        AppStart.settle(screen) { destination(screen) == R.id.createSmartOTPFragment4 }
        // The same four digits are typed twice, first to create the smart OTP and then to confirm
        // it.
        type(screen, "2468")
        AppStart.settle(screen) { destination(screen) == R.id.confirmSmartOtpFragment4 }
        type(screen, "2468")
        AppStart.settle(screen) { screen.isFinishing }
        assertTrue(prefs.getBoolean("has_smart_otp"))
        assertEquals(MainActivity::class.java.name, AppStart.nextScreen()?.component?.className)

        // The code screen's result is handed back to AccountActivity, which then finishes.
        shadowOf(account).receiveResult(link, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(account.isFinishing)
    }

    @Test
    fun theOwnerConfirmsAnOwnerChangeWithTheSmartOtpFromThePin() {
        // The smart PIN typed below is 1357.
        val owner = User("owner-1", "owner", "Owner", "owner@example.com", "0900000011", smartPin = "1357",
            smartSecret = "JBMRJ6EKCWZR0FQOGWITP2VPTILP1DCI")
        backend.store.users += owner
        // The !! requires the store to already hold device OBP0042.
        val device = backend.store.device("OBP0042")!!.apply { ownerId = owner.id }
        // The pending request maps request-1 to the device's id and the id of the new owner.
        backend.store.ownerRequests["request-1"] = device.id to "new-owner"
        prefs.put("token", backend.store.signIn(owner.id, "OBP0001").first)
        prefs.put("is_vin_smart_login", true)
        prefs.put("has_smart_otp", true)

        // As the change-of-owner notification's action starts it.
        val screen = account(Intent(app, AccountActivity::class.java)
            .putExtras(bundleOf("extra" to 1, "extra4_id" to true, "extra5_id" to "request-1")))
        type(screen, "1357")
        AppStart.settle(screen) { screen.isFinishing }

        // The server moved the device to the new owner, and the screen reports RESULT_OK to its
        // caller.
        assertEquals("new-owner", device.ownerId)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
