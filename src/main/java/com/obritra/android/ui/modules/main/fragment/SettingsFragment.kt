/*
 * Builds the settings screen. setupViews shows two subscription switches bound to boolean
 * preferences and wires five rows to open SettingsActivity, each with its own integer "extra" from
 * 1 to 5. onResume reads the login flags and the stored country name again on every resume, so
 * changes made in SettingsActivity appear when the user returns. Preferences come from the base
 * fragment through the preference getter.
 */
package com.obritra.android.ui.modules.main.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.R
import com.obritra.android.ui.modules.settings.SettingsActivity
import com.obritra.android.util.setOnSafeClickListener

class SettingsFragment : BaseFragment() {

  /**
   * The preferences injected into BaseFragment.
   */
  val preference: AppPreferences get() = prefs

  /**
   * The switch starts checked when "subscribe_notices" has never been stored. Each toggle writes
   * the new state straight away, so there is no separate save step.
   */
  private fun setupNoticesSwitch() {
    requireView().findViewById<SwitchMaterial>(ViewIds.noticesSwitch).apply {
      setText(getString(R.string.label_notices))
      requireView().findViewById<View>(ViewIds.noticesDivider).isVisible = true
      isVisible = true
      // The checked state is set before the listener is attached, so loading the stored value does
      // not write it back.
      isChecked = preference.getBoolean("subscribe_notices", true)
      setOnCheckedChangeListener { _, isChecked ->
        preference.put("subscribe_notices", isChecked)
      }
    }
  }

  /**
   * Follows the notices switch pattern, but stores its value under the "subscribe_reward" key,
   * which also defaults to true.
   */
  private fun setupRewardsSwitch() {
    requireView().findViewById<SwitchMaterial>(ViewIds.rewardsSwitch).apply {
      setText(getString(R.string.label_rewards))
      requireView().findViewById<View>(ViewIds.rewardsDivider).isVisible = true
      isVisible = true
      isChecked = preference.getBoolean("subscribe_reward", true)
      setOnCheckedChangeListener { _, isChecked ->
        preference.put("subscribe_reward", isChecked)
      }
    }
  }

  /**
   * Both switches are set up before the click handlers, and all of this runs against
   * requireView(), so the view must already exist.
   */
  override fun setupViews(view: View, bundle: Bundle?) {
    setupToolbar(R.string.label_settings, null, true)
    setupNoticesSwitch()
    setupRewardsSwitch()

    // "extra" tells SettingsActivity which screen to open
    requireView().findViewById<AppCompatTextView>(ViewIds.personalInfoTV).setOnSafeClickListener {
      SettingsActivity.start(context, bundleOf("extra" to 1))
    }

    requireView().findViewById<AppCompatTextView>(ViewIds.feedbackTV).setOnSafeClickListener {
      SettingsActivity.start(context, bundleOf("extra" to 2))
    }

    requireView().findViewById<AppCompatTextView>(ViewIds.aboutUsTV).setOnSafeClickListener {
      SettingsActivity.start(context, bundleOf("extra" to 3))
    }

    // The whole ConstraintLayout takes the click, so a tap anywhere on the country row opens
    // screen 4.
    requireView().findViewById<ConstraintLayout>(ViewIds.selectCountryLayout).setOnSafeClickListener { 
      SettingsActivity.start(context, bundleOf("extra" to 4))
    }

    requireView().findViewById<AppCompatTextView>(ViewIds.logReportTV).setOnSafeClickListener {
      SettingsActivity.start(context, bundleOf("extra" to 5))
    }
  }

  override fun onResume() {
    super.onResume()
    // The personal info row and its divider show only when either login flag is true. Both flags
    // default to false, so a user who is not logged in never sees them.
    val showPersonalInfo = prefs.getBoolean("is_user_login", false)
      || prefs.getBoolean("is_vin_smart_login", false)

    requireView().findViewById<AppCompatTextView>(ViewIds.personalInfoTV).isVisible = showPersonalInfo
    requireView().findViewById<View>(ViewIds.personalInfoDivider).isVisible = showPersonalInfo

    // A missing (null) or empty country name counts as no country. For example, a stored "" gives
    // the choose-country title and hides the description, while any non-empty name gives
    // label_country and shows that name underneath.
    if (prefs.getString("countryName").orEmpty().isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(ViewIds.selectCountryTV).setText(getString(R.string.label_country))
    } else {
      requireView().findViewById<AppCompatTextView>(ViewIds.selectCountryTV).setText(getString(R.string.label_choose_country))
    }
    requireView().findViewById<AppCompatTextView>(ViewIds.selectCountryDescriptionTV).isVisible = prefs.getString(
            "countryName"
    ).orEmpty().isNotEmpty()
    requireView().findViewById<AppCompatTextView>(ViewIds.selectCountryDescriptionTV).text = prefs.getString(
            "countryName"
    ).orEmpty()
  }
  /**
   * Only calls the superclass and adds no cleanup of its own.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun create() = SettingsFragment()
  }

  /**
   * The layout comes from a different R package than the strings, which use
   * com.obritra.android.domain.R.
   */
  override fun getLayoutId() = com.obritra.android.vsmartwarranty.R.layout.fragment_setting

  override fun getViewModelClass() = null
}
