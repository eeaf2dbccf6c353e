/*
 * Hosts the settings navigation graph and opens it at a screen chosen by the "extra" int in the
 * launching intent. start copies the given bundle into the intent. onCreateContent maps the type
 * to a destination and makes the nav host the primary navigation fragment. It then inflates the
 * graph with that start destination and passes the same extras on.
 */
package com.obritra.android.ui.modules.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

class SettingsActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_navigation_common

    companion object {

        fun start(context: Context?, bundle: Bundle?) {
            // A null context returns without starting anything.
            if (context == null) {
                return
            }

            val intent = Intent(context, SettingsActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val extras = intent.extras
        val type = if (extras != null) {
            extras.getInt("extra", 0)
        } else {
            0
        }
        // the "extra" type picks the start destination of the settings graph
        val startDestination = when (type) {
            5 -> {
                R.id.logReportFragment
            }

            3 -> {
                R.id.aboutUsFragment
            }

            2 -> {
                R.id.productFeedbackFragment
            }

            1 -> {
                R.id.personalInfoFragment
            }

            4 -> {
                R.id.selectCountryFragment
            }

            else -> {
                // Any type outside 1 to 5, including a missing extra read as 0, closes the
                // activity at once.
                0
            }
        }

        if (startDestination == 0) {
            finish()
            return
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(navHostFragment)
        transaction.commit()

        val navController = findNavController(R.id.navHostFragment)
        val graph = navController.navInflater.inflate(R.navigation.navigation_settings_activity)
        graph.run {
            setStartDestination(startDestination)
        }
        // The start destination has to be set before setGraph, which opens it straight away with
        // the extras as its arguments; for example, type 4 opens selectCountryFragment holding
        // "extra" = 4.
        navController.setGraph(graph, extras)
    }
}
