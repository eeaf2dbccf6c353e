/*
 * Shows one product group's repair bookings, filtered by a set of status codes that the "extra"
 * argument selects. setupViews must run first: it fixes the status list and title, then wires the
 * list and pull-to-refresh, then subscribes to the view model and starts the first fetch. Row
 * callbacks either navigate with ticket data in a bundle or open a customer-info dialog. That
 * dialog's submit goes through the view model, and the result comes back on the loading stream.
 */
package com.obritra.android.ui.modules.booking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.base.widget.recyclerview.lm.SafeLinearLayoutManager
import com.obritra.android.domain.repository.services.CustomerInfo
import com.obritra.android.ui.dialog.FeedbackSuccessDialog
import com.obritra.android.ui.dialog.ServiceFeedbackDialog
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.domain.R as DomainR
import timber.log.Timber

class BookingListFragment: BaseFragment() {
    private val viewModel by lazy {
        getViewModel(BookingListViewModel::class.java)
    }

    /**
     * Each callback gets the tapped row. The bundle keys are positional names, so the destination
     * fragments must read the same keys.
     */
    private val adapter by lazy {
        BookingListAdapter(
            onGroupClick = {
                Timber.d("onGroupClick")
                findNavController().navigate(
                    R.id.bookingDetailsFragment,
                    bundleOf(
                        "extra" to it.id,
                        "extra2_id" to productGroupId,
                        "extra3_id" to it.repairTicketNo,
                    )
                )
            }, feedbackClick = {
                Timber.d("feedbackClick")
                findNavController().navigate(
                    R.id.serviceFeedbackFragment,
                    bundleOf(
                        "extra2_id" to productGroupId,
                        "extra3_id" to it.repairTicketNo,
                        "extra4_id" to it.ratingCount,
                        "extra5_id" to it.ratings,
                        "extra6_id" to it.comment,
                        "extra8_id" to it.isChain,
                    )
                )
            }, infoClick = {
                showCustomerInfoDialog(it.repairTicketNo)
            }
        )
    }

    /**
     * A missing argument gives 0, which selects the pending-ticket list.
     */
    private val type by lazy {
        arguments?.getInt("extra") ?: 0
    }

    /**
     * Falls back to an empty string when absent. That value is passed unchanged to every fetch and
     * to CustomerInfo.
     */
    private val productGroupId by lazy {
        arguments?.getString("extra2_id").orEmpty()
    }

    /**
     * Assigned only in setupViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var status: List<Int>

    override fun getLayoutId() = R.layout.fragment_booking_list

    override fun setupViews(view: View, bundle: Bundle?) {
        // Type 1 lists the warranty history, anything else the pending tickets
        val title = if(1 == type) {
            // For example, type 1 queries statuses 4 and 5, while type 0 or any other value
            // queries 1, 2 and 3.
            status = listOf(4, 5)
            DomainR.string.label_warranty_history
        } else {
            status = listOf(1, 2, 3)
            DomainR.string.label_pending_ticket
        }
        setupToolbar(title)

        // Must follow the status assignment, because both calls reach getAllBooking with status.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // Hidden again only by the bookings or error observer.
        showProgress(true)
        with(requireView()) {
            val recyclerView = findViewById<BaseRecyclerView>(ViewIds.recyclerView)
            recyclerView.layoutManager = SafeLinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            recyclerView.adapter = adapter
            findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
                // Re-runs the same query. The spinner is cleared by the loadingEvent observer, not
                // here.
                viewModel.getAllBooking(productGroupId, status)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing =
                false
        }

        viewModel.bookings.observeNull(viewLifecycleOwner) {
            val recyclerView = requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView)
            val emptyView = requireView().findViewById<LinearLayout>(ViewIds.emptyLayout)
            // The empty view is attached again on each result, so it is in place whenever a list
            // arrives.
            recyclerView.setEmptyView(emptyView)
            adapter.submitList(it)
            showProgress(false)
        }
        viewModel.error.observeNull(viewLifecycleOwner) {
            // A null error means no server message, so a generic network error is shown. Otherwise
            // the messages are joined one per line.
            if(it != null) {
                showLongToast(it.message.joinToString("\n"))
            } else {
                showShortToast(DomainR.string.label_network_error)
            }

            val recyclerView = requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView)
            val emptyView = requireView().findViewById<LinearLayout>(ViewIds.emptyLayout)
            recyclerView.setEmptyView(emptyView)
            showProgress(false)
        }
        // This stream carries the outcome of sendCustomerInfo. true opens the success dialog, and
        // any other value, null included, shows the failure toast.
        viewModel.loading.observeNull(viewLifecycleOwner) {
            Timber.d("sendCustomerInfoResult = $it")
            if(it == true) {
                showSentFeedbackDialog()
            } else {
                showLongToast(DomainR.string.label_send_feedback_fail)
            }
        }

        // Runs only after every observer is registered.
        viewModel.getAllBooking(productGroupId, status)
    }

    private fun showSentFeedbackDialog() {
        val dialog = FeedbackSuccessDialog(requireContext()) {
            // Dismissing sends this broadcast and then finishes the host activity, so the whole
            // screen closes.
            context?.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG"))
            activity?.finish()
        }
        dialog.show()
    }

    private fun showCustomerInfoDialog(repairTicketNo: String) {
        // Cancelling still leads to the success dialog. Submitting builds CustomerInfo from the
        // entered name and phone plus this group and ticket. Its result arrives through the
        // loading observer.
        val dialog = ServiceFeedbackDialog(requireContext(), actionDismiss = {
            Timber.d("Click HUY")
            showSentFeedbackDialog()
        },
        action = { name, phone ->
            Timber.d("name: $name, phone: $phone")
            viewModel.sendCustomerInfo(CustomerInfo(name, phone, productGroupId, repairTicketNo))
        })
        dialog.show()
    }

    /**
     * Hands the lazily created view model to the base class.
     */
    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
