/*
 * Hosts the account navigation graph and picks its first screen from the integer stored under
 * "extra" in the launching intent. A value of 0 starts at createSmartOTPFragment2, 1 starts at
 * confirmSmartOtpFragment2, and anything else starts at loginFragment2.
 */
package com.obritra.android.ui.modules.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

class AccountActivity : BaseActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context makes start do nothing; the intent it builds carries no extras, so an
            // activity started this way opens on the login destination.
            context ?: return
            context.startActivity(Intent(context, AccountActivity::class.java))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_navigation_common
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val args = intent.extras
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        supportFragmentManager.beginTransaction().run {
            // Making the host the primary navigation fragment lets it handle back presses through
            // the navigation stack.
            setPrimaryNavigationFragment(navHostFragment).commit()
        }
        val navController = Navigation.findNavController(this, R.id.navHostFragment)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.navigation_account_activity)
        // A missing key gives the -1 default and null extras hit the elvis fallback, so both reach
        // the else branch.
        when (args?.getInt("extra", -1) ?: -1) {
            0 -> {
                graph.setStartDestination(R.id.createSmartOTPFragment2)
            }
            1 -> {
                graph.setStartDestination(R.id.confirmSmartOtpFragment2)
            }
            else -> {
                graph.setStartDestination(R.id.loginFragment2)
            }
        }
        // The same extras become the start destination's arguments, so that screen also sees the
        // "extra" value.
        navController.setGraph(graph, args)
    }
}
