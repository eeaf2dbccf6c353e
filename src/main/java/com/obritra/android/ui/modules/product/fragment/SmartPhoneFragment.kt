/*
 * Shows the warranty screen for one product group on this phone. The group id and name come from
 * the fragment arguments. The view model's live data decides which warranty controls are visible
 * and which dates are shown, and the click handlers pass the group on to other navigation
 * destinations or to BookingActivity. View model results are written to prefs before the views
 * change, so onResume can rebuild the same state from prefs alone. Every lookup goes through
 * requireView, so the listeners and date updates need an existing view.
 */
package com.obritra.android.ui.modules.product.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.ui.modules.booking.BookingActivity
import com.obritra.android.ui.modules.product.viewmodel.SmartPhoneViewModel
import com.obritra.android.util.formatDate
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class SmartPhoneFragment : BaseFragment() {

    /**
     * Read lazily from the arguments on first access. A missing argument gives an empty string,
     * which is then passed on unchanged in every navigation bundle.
     */
    private val groupId: String by lazy {
        arguments?.getString("extra") ?: ""
    }
    /**
     * Used as the toolbar title, and sent to the next screens under the key extra2_id or
     * extra3_id.
     */
    private val groupName: String by lazy {
        arguments?.getString("extra2_id") ?: ""
    }
    private val viewModel: SmartPhoneViewModel by lazy {
        getViewModel(SmartPhoneViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_smartphone
    }

    /**
     * Sets up the toolbar, then the listeners, then the observers, each time the view is created.
     * The observers use viewLifecycleOwner, so they stop along with the view.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(groupName)
        setupClickListeners()
        bindViewModel()
    }

    private fun bindViewModel() {
        // The emitted Boolean turns the request button and the warranty info row on or off
        // together. It is saved so that onResume can restore the same visibility without waiting
        // for a new value.
        viewModel.loadingLiveData.observeNotNull(viewLifecycleOwner) { isSupport ->
            requireView().findViewById<AppCompatButton>(ViewIds.btnWarrantyRequest).isVisible =
                isSupport
            requireView().findViewById<LinearLayout>(ViewIds.llWarrantyInfo).isVisible = isSupport
            prefs.put("is_support_warranty_request", isSupport)
        }
        viewModel.singleErrorEvent.observeNotNull(viewLifecycleOwner) { error ->
            if (error.message.isNotEmpty()) {
                // Joins all messages into one toast, one message per line.
                showShortToast(error.message.joinToString("\n"))
            }
        }
        viewModel.addProductLiveData.observeNotNull(viewLifecycleOwner) {
            // runOnce keeps a re-delivered event from being handled again. A null start or end
            // date is stored as 0, which updateDates shows as empty text.
            it.runOnce { response ->
                prefs.put("start_date", response.startDate ?: 0L)
                prefs.put("expire_date", response.endDate ?: 0L)
                updateDates()
            }
        }
        viewModel.errorLiveData.observeNotNull(viewLifecycleOwner) { event ->
            event?.runOnce { error ->
                showShortToast(error.message.first())
            }
        }
    }

    /**
     * A stored value of 0 or below leaves the text empty; any other value is formatted with
     * formatDate. runCatching discards any failure, such as requireView throwing when there is no
     * view.
     */
    private fun updateDates() {
        runCatching {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvActivateDate).text =
                if (prefs.getLong("start_date") > 0) prefs.getLong("start_date").formatDate() else ""
            requireView().findViewById<AppCompatTextView>(ViewIds.tvExpiredDate).text =
                if (prefs.getLong("expire_date") > 0)  prefs.getLong("expire_date").formatDate() else ""
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ConstraintLayout>(ViewIds.clDeviceInfo).setOnSafeClickListener {
            findNavController().navigate(R.id.smartPhoneInfoFragment)
        }
        requireView().findViewById<LinearLayout>(ViewIds.llTerm).setOnSafeClickListener {
            val bundle = bundleOf("extra2_id" to groupId, "extra3_id" to groupName)
            findNavController().navigate(R.id.warrantyPolicyFragment, bundle)
        }
        requireView().findViewById<LinearLayout>(ViewIds.llCenter).setOnSafeClickListener {
            // The warranty center row and the agency row open the same destination and differ only
            // in extra_vcs_type: 2 here and 1 for the agency row.
            val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName, "extra_vcs_type" to  2)
            findNavController().navigate(R.id.warrantyCenterFragment, bundle)
        }
        requireView().findViewById<LinearLayout>(ViewIds.llAgency).setOnSafeClickListener {
            val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName, "extra_vcs_type" to  1)
            findNavController().navigate(R.id.warrantyCenterFragment, bundle)
        }
        requireView().findViewById<LinearLayout>(ViewIds.llWarrantyInfo).setOnSafeClickListener {
            val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName)
            findNavController().navigate(R.id.warrantyInfoFragment, bundle)
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.btnMore).setOnSafeClickListener {  }
        // extra4_id is always true from this button. The slot-1 IMEI is stored as a Long and sent
        // as its decimal string.
        requireView().findViewById<AppCompatButton>(ViewIds.btnWarrantyRequest).setOnSafeClickListener {
            val bundle = bundleOf(
                "extra" to groupId,
                "extra2_id" to groupName,
                "extra4_id" to true,
                "extra5_id" to prefs.getLong("imei_slot1").toString()
            )
            BookingActivity.start(context, bundle)
        }
    }

    /**
     * Restores the screen from prefs rather than from the view model, so values saved by earlier
     * callbacks appear when the user returns here. Both warranty controls stay hidden until a
     * support flag has been stored.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(ViewIds.tvDeviceName).text = Build.MODEL
        requireView().findViewById<TextView>(ViewIds.tvImei).text = prefs.getLong("imei_slot1").toString()
        requireView().findViewById<AppCompatButton>(ViewIds.btnWarrantyRequest).isVisible = prefs.getBoolean("is_support_warranty_request", false)
        requireView().findViewById<LinearLayout>(ViewIds.llWarrantyInfo).isVisible = prefs.getBoolean("is_support_warranty_request", false)
        updateDates()
    }

    /**
     * Gives the base class this screen's view model.
     */
    override fun getViewModelClass(): BaseViewModel? {
        return viewModel
    }
}
