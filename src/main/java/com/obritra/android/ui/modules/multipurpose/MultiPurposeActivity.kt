/*
 * Routes a deep-link intent to one screen of a shared navigation graph and passes selected extras
 * as that screen's arguments. onCreateContent reads the "what" extra, maps it to a
 * NavigationTarget and calls showFragment at most once. Any case that does not show a screen
 * finishes the activity.
 */
package com.obritra.android.ui.modules.multipurpose

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.obritra.android.activation.isDeepLinkIntent
import com.obritra.android.base.BaseActivity
import com.obritra.android.util.NavigationTarget
import com.obritra.android.util.toNavigationTarget
import com.obritra.android.vsmartwarranty.R

class MultiPurposeActivity : BaseActivity() {
   override fun getLayoutResId() = R.layout.activity_navigation_common

   /**
    * The nav host is made the primary navigation fragment so that it receives back presses. The
    * graph is inflated and its start destination is overridden before setGraph, which hands
    * argument to that destination.
    */
   private fun showFragment(startDestination: Int, argument: Bundle?) {
      val navHostFragment =
         supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
      supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(navHostFragment).commit()
      val currentNavController = Navigation.findNavController(this, R.id.navHostFragment)
      val navInflater = currentNavController.navInflater
      val graph = navInflater.inflate(R.navigation.navigation_multi_purpose_activity)
      graph.startDestination = startDestination
      currentNavController.setGraph(graph, argument)
   }

   override fun onCreateContent(savedInstanceState: Bundle?) {
      if (savedInstanceState != null) {
         // Don't handle if it is recreated from savedInstanceState
         return
      }
      val intentData = intent.data

      // Each handled target returns right after showFragment. An unknown or missing "what", or a
      // blank required extra, falls through to finish, and so does an intent that is not a deep
      // link.
      if (isDeepLinkIntent()) {
         val what = intent.getStringExtra("what")
         val target = what?.toNavigationTarget()
         when (target) {
            NavigationTarget.USER -> {
               // The booking id and online flag are forwarded under the same keys that
               // ChangeBookingUserFragment reads.
               val bookingId = intent.getStringExtra("extra") ?: ""
               val isOnlineBooking = intent.getBooleanExtra("extra2_id", false)
               if (bookingId.isNotBlank()) {
                  showFragment(
                     startDestination = R.id.changeBookingUserFragment,
                     argument = bundleOf(
                        "extra" to bookingId,
                        "extra2_id" to isOnlineBooking
                     )
                  )
                  return
               }
            }
            NavigationTarget.VCS -> {
               // The part code is forwarded under "extra" together with extra_action 2.
               val partCode = intent.getStringExtra("extra") ?: ""
               if (partCode.isNotBlank()) {
                  showFragment(
                     startDestination = R.id.warrantyCenterFragment,
                     argument = bundleOf(
                        "extra_action" to 2,
                        "extra" to partCode
                     )
                  )
                  return
               }
            }
            NavigationTarget.ERROR -> {
               // The category path is forwarded under "extra" together with extra_action 11.
               val categoryPath = intent.getStringExtra("extra") ?: ""
               if (categoryPath.isNotBlank()) {
                  showFragment(
                     startDestination = R.id.defectGroupFragment,
                     argument = bundleOf(
                        "extra" to categoryPath,
                        "extra_action" to 11
                     )
                  )
                  return
               }
            }
            // OTP needs no extra check and forwards every extra of the intent, so this target
            // always shows its screen.
            NavigationTarget.OTP -> {
               // The sign-in code (LoginFragment's link); the fragment reads the link's extras.
               showFragment(startDestination = R.id.confirmOTPFragment, argument = intent.extras)
               return
            }
            else -> {
               Unit
            }
         }
         finish()
      } else {
         finish()
      }
   }
}
