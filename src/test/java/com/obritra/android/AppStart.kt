package com.obritra.android

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.findNavController
import com.obritra.android.platform.TestServer
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.vsmartwarranty.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the app's start under Robolectric as a user goes through it. The application is the
 * manifest's (ObritraApp), the launcher intent starts SplashActivity, the permissions Splash asks
 * for are allowed, and the backend replacement answers on 127.0.0.1 with the app pointed at it by
 * the server setting.
 */
object AppStart {
    /** Starts the backend replacement once per JVM; call it before the application is created. */
    fun startBackend(): String = TestServer.root.also { TestServer.use() }

    /** The intent a launcher sends for the app. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, SplashActivity::class.java.name)
    }

    /** Starts the app from the launcher and allows the permissions it asks for. */
    fun splash(): Activity =
        Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get().also { allowPermissions(it) }

    /** Starts the app from the launcher, allows the permissions it asks for, and opens the next screen. */
    fun launch(): Activity = follow(splash())

    /** The intent of the screen that was started last and not yet opened, if any. */
    fun nextScreen(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** The user allows every permission that [activity] asked for last. */
    fun allowPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    /** Opens the activity that [from] started last (as the system would), or returns [from]. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity): Activity {
        val intent = nextScreen() ?: return from
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(it) }
    }

    /**
     * Runs the main looper while the backend answers on other threads: until [done] holds, or (with
     * no condition) until the screen shows no progress and its texts stay the same for half a
     * second; 10 s at most.
     */
    fun settle(activity: Activity? = null, done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + 10_000
        var last: List<String>? = null
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done != null && done()) return
            val now = activity?.let { texts(it) }.orEmpty()
            val busy = activity != null && views(activity).any { it is ProgressBar }
            if (now != last || busy) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (done == null && System.currentTimeMillis() - stableSince > 500) {
                return
            }
            Thread.sleep(50)
        }
    }

    /** Types [text] into the code screen's field and confirms it. */
    fun type(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.otpView).setText(text)
        activity.findViewById<View>(R.id.confirmBT).performClick()
        settle(activity)
    }

    /** The destination that [activity]'s navigation host shows. */
    fun destination(activity: Activity) = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    /** The views that are shown on [activity]'s screen, top to bottom. */
    private fun views(activity: Activity): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** The texts that are shown on [activity]'s screen, top to bottom. */
    fun texts(activity: Activity): List<String> =
        views(activity).filter { it is TextView && it !is EditText && it.text.isNotBlank() }.map { (it as TextView).text.toString() }
}
