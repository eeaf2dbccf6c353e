/*
 * Shows the warranty info screen with two entries that both open bookingListFragment and differ
 * only in the "extra" argument: 0 for pending tickets, 1 for history. Both also pass the product
 * group id read from this fragment's own "extra" argument.
 */
package com.obritra.android.ui.modules.booking

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.R as RDomain
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

import kotlinx.android.synthetic.main.fragment_care_booking_info.*

class BookingInfoFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_care_booking_info

    // This screen uses no view model.
    override fun getViewModelClass(): BaseViewModel? = null

    // This is read lazily on first use; a missing argument or string gives an empty id.
    private val productGroupId: String by lazy {
        arguments?.getString("extra") ?: ""
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(RDomain.string.label_warranty_info)

        pendingTicketsTV.setOnSafeClickListener {
            findNavController().navigate(
                R.id.bookingListFragment,
                bundleOf("extra" to 0, "extra2_id" to productGroupId)
            )
        }

        historyTicketsTV.setOnSafeClickListener {
            findNavController().navigate(
                R.id.bookingListFragment,
                bundleOf("extra" to 1, "extra2_id" to productGroupId)
            )
        }
    }
}
