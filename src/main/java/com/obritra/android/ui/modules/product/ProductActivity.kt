/*
 * Opens the product navigation flow at one of two screens, chosen by a boolean extra. start()
 * always copies the given bundle into the intent and launches without expecting a result.
 * onCreateContent inflates the graph, chooses its start destination and forwards the bundle as the
 * start arguments.
 */
package com.obritra.android.ui.modules.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

class ProductActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_multi_device

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val intent = getIntent()
        val bundle = intent.extras
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val transaction = supportFragmentManager.beginTransaction()
        // Marking the host as primary navigation fragment gives its child fragment manager
        // priority for back stack handling.
        transaction.setPrimaryNavigationFragment(navHostFragment)
        transaction.commit()
        val navController = findNavController(R.id.nav_host_fragment)
        val navGraph =
            navController.navInflater.inflate(R.navigation.navigation_product_activity)
        // Only an extra4_id of true opens smartPhoneFragment. A null bundle, a missing key or
        // false falls back to productGroupFragment.
        if (bundle != null && true == bundle.getBoolean("extra4_id", false)) {
            navGraph.startDestination = R.id.smartPhoneFragment
        } else {
            navGraph.startDestination = R.id.productGroupFragment// default startDestination
        }
        navController.setGraph(navGraph, bundle)
    }

    companion object {
        fun start(activity: Activity?, bundle: Bundle) {
            activity ?: return
            val intent = Intent(activity, ProductActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)

        }
    }

}
