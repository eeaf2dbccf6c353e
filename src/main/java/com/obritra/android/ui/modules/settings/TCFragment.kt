/*
 * Shows the terms text for a chosen country and records the user's acceptance. Both controls start
 * disabled. observeViewModel wires the loading, policy, error and service streams, then starts
 * either a service lookup or a direct policy load. Once the first policy renders as non-empty
 * text, the checkbox unlocks. Checking it enables the confirm button, and confirming commits the
 * pending country to preferences and closes the activity.
 */
package com.obritra.android.ui.modules.settings

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.ui.modules.policy.TCActivityViewModel
import com.obritra.android.util.isBeePhone
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class TCFragment : BaseFragment() {
    private val viewModel: TCActivityViewModel by lazy { getViewModel(TCActivityViewModel::class.java) }
    /**
     * Falls back to an empty string when the fragment has no arguments or no "extra" entry.
     */
    private val countryName: String by lazy { arguments?.getString("extra") ?: "" }

    override fun getViewModelClass() = viewModel

    override fun getLayoutId() = R.layout.fragment_tc_country

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar("")
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        // Confirmation is blocked until a policy has rendered and the user has ticked the
        // checkbox.
        requireView().findViewById<Button>(R.id.confirmBT).isEnabled = false
        requireView().findViewById<CheckBox>(R.id.checkbox).isEnabled = false

        requireView().findViewById<Button>(R.id.confirmBT).setOnSafeClickListener {
            prefs.put("agreeTerm", true)
            // Reads countryTemp before the next step clears it, so the pending choice becomes the
            // saved country.
            prefs.put("country", prefs.getString("countryTemp") ?: "")
            prefs.put("countryName", countryName)
            prefs.put("countryTemp", "")
            activity?.finish()
        }

        // The button follows the checkbox both ways, so unticking disables confirmation again.
        requireView().findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<Button>(R.id.confirmBT).isEnabled = isChecked
        }
    }

    private fun observeViewModel() {
        // Any value other than true, including null, hides the progress layout and stops the
        // refresh spinner.
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            requireView().findViewById<LinearLayout>(R.id.progressLayout).visibility =
                if (it == true) View.VISIBLE else View.GONE
            requireView().findViewById<ParentSwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = it == true
        }
        viewModel.getPolicies().observeNull(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            // Only the first policy in the list is shown; a null or empty list goes to the else
            // branch and shows the empty layout.
            if (!it.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
                val policy = it.first().content.nullToEmpty()
                Timber.e("content = " + policy)
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(policy, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(policy)
                }
                requireView().findViewById<TextView>(R.id.tvPolicy).text =
                    spanned
                // HTML that parses to no text still counts as empty, so the empty layout stays
                // visible and the checkbox stays disabled.
                requireView().findViewById<LinearLayout>(R.id.emptyLayout).visibility =
                    if (spanned.isNullOrEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<CheckBox>(R.id.checkbox).isEnabled = !spanned.isNullOrEmpty()
            } else {
                requireView().findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            }
        }

        viewModel.getErrors().observeNull(viewLifecycleOwner, BaseErrorHandler)


        viewModel.getServices().observeNull(viewLifecycleOwner) {
            if (it != null) {
                // Stores the URL of the first service named "gateway" and stops at that match.
                for (i in 0 until it.size) {
                    val service = it[i]
                    if (service.cdnDomainName == "gateway") {
                        prefs.put("vsmLink", service.cdnDomainUrl)
                        break
                    }
                }
                // The policy load runs whenever a non-null service list arrives, whether or not a
                // gateway entry was found.
                viewModel.loadPolicyFromNetwork(5)
            }
        }

        // Non-Obritra devices and BeePhones resolve services first, and the policy load follows
        // from that observer; all other devices load the policy directly.
        if (!isObritraDevice() || context?.let { it.isBeePhone() } == true) {
            viewModel.getCdn()
        } else {
            viewModel.loadPolicyFromNetwork(5)
        }
    }
}
