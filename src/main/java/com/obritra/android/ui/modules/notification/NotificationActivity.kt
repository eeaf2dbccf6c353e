/*
 * Opens the notification screen with the caller's extras and hosts a navigation graph whose start
 * destination is the notification view fragment. `start` copies any args into the intent.
 * `onCreateContent` inflates the graph, fixes its start destination and makes the nav host the
 * primary navigation fragment. It then installs the graph with the intent extras as start
 * arguments.
 */
package com.obritra.android.ui.modules.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class NotificationActivity : BaseActivity() {
    companion object {
        fun start(context: Context?, args: Bundle?) {
            // A null context makes this a silent no-op, so no activity is started.
            context ?: return
            val intent = Intent(context, NotificationActivity::class.java)
            if (args != null) intent.putExtras(args)
            context.startActivity(intent)
        }
    }

    override fun onCreateContent(bundle: Bundle?) {
        val arg = intent.extras
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val inflater = Navigation.findNavController(this, R.id.navHostFragment)
            .navInflater
        val navGraph = inflater.inflate(R.navigation.navigation_notification_activity)
        // A missing key gives -1000, and missing extras give null; the value is only written to
        // the debug log.
        val notificationGroup = arg?.getInt("extra2_id", -1000)
        Timber.d("notificationGroup = $notificationGroup")
        navGraph.setStartDestination(R.id.viewNotificationFragment)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Making the nav host primary lets back presses pop its back stack before the activity
        // finishes.
        fragmentTransaction.setPrimaryNavigationFragment(navHostFragment)
        fragmentTransaction.commit()
        // The extras become the start destination's arguments, which is where the fragment reads
        // "extra" and "extra2_id" from.
        Navigation.findNavController(this, R.id.navHostFragment)
            .setGraph(navGraph, arg)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_navigation_common
    }

}
