/*
 * Opens the add-product navigation flow at one of two screens, chosen from the launching intent's
 * extras. start() copies an optional bundle into the intent and launches the activity for a
 * result. onCreateContent then inflates the graph, picks its start destination and passes the same
 * bundle on as the start arguments.
 */
package com.obritra.android.ui.modules.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

class AddProductActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_add_product

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val intent = getIntent()
        val bundle = intent.extras
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Marking the host as primary navigation fragment gives its child fragment manager
        // priority for back stack handling.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(navHostFragment)
        transaction.commit()
        val navController = findNavController(R.id.nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.navigation_add_product_activity)
        // Only an extra3_id of exactly 0 opens addProductFragment4. No bundle, a missing key (read
        // as -1) or any other value such as 5 opens lookupDeviceFragment2.
        if(bundle == null || bundle?.getInt("extra3_id",-1) != 0){
            navGraph.startDestination = R.id.lookupDeviceFragment2
        }else{
            navGraph.startDestination = R.id.addProductFragment4
        }
        // The start destination must be set before this call, because setGraph navigates straight
        // to it.
        navController.setGraph(navGraph, bundle)
    }

    companion object {
        fun start(activity: Activity?, data: Bundle?, requestCode: Int) {
            activity ?: return
            val intent = Intent(activity, AddProductActivity::class.java)
            if (data != null) intent.putExtras(data)
            activity.startActivityForResult(intent, requestCode)

        }

    }

}
