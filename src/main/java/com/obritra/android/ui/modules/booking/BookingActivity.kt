/*
 * Hosts the request-warranty navigation graph in a shared navigation layout and passes the extras
 * it was started with to the graph's start destination. Callers use start, which copies a bundle
 * into the launching intent. onCreateContent then makes the nav host the primary navigation
 * fragment and sets the graph with those extras.
 */
package com.obritra.android.ui.modules.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

class BookingActivity : BaseActivity() {

    companion object {
        /**
         * A null context makes this a no-op, so no activity starts.
         */
        fun start(context: Context?, extras: Bundle) {
            if (context == null) return
            context.startActivity(Intent(context, BookingActivity::class.java).apply {
                putExtras(extras)
            })
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_navigation_common

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val extras = intent.extras

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val transaction = supportFragmentManager.beginTransaction()
        // Making the host primary lets it take back presses for its fragment stack.
        transaction.setPrimaryNavigationFragment(navHostFragment)
        transaction.commit()

        // Inflate the graph here so the intent extras become its start arguments
        val navHostController = findNavController(R.id.navHostFragment)
        val navInflater = navHostController.navInflater
        val navGraph: NavGraph = navInflater.inflate(R.navigation.navigation_request_warranty_activity)

        // The extras may be null, in which case the start destination gets no arguments.
        navHostController.setGraph(navGraph, extras)
    }
}
