/*
 * Lists the defect groups of a product group in a two-column grid with pull to refresh, and opens
 * the defect list for the tapped group. The product group id, booking id and action come from the
 * arguments. bindObservers starts the first load through loadErrorGroups, while a swipe calls
 * refreshErrorGroups. The loading event drives the refresh spinner, group data goes to the adapter
 * and errors appear as a toast.
 */
package com.obritra.android.ui.modules.booking.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.support.ui.ErrorGroupAdapter
import com.obritra.android.util.observeNull
import com.obritra.android.util.hideKeyboard
import com.obritra.android.vsmartwarranty.R

@SuppressLint("ValidFragment")
class DefectGroupFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(DefectGroupViewModel::class.java) }
    private val mAdapter by lazy {
        ErrorGroupAdapter {
            // A tap forwards the product group id, booking id and action unchanged. It adds the
            // tapped group's id under "extra3_id" and its name under "extra4_id" for
            // DefectListFragment.
            val bundle = bundleOf(
                "extra" to productGroupId,
                "extra2_id" to bookingId,
                "extra3_id" to it.id,
                "extra4_id" to it.name,
                DefectListFragment.KEY_ACTION to action
            )
            findNavController().navigate(R.id.defectListFragment, bundle)
        }
    }
    /**
     * When arguments are missing, the defaults are "" for the group, 0L for the booking and
     * KEY_ACTION_EDIT for the action. The action falls back to it whether the key is absent or
     * the bundle is null.
     */
    private val productGroupId by lazy { arguments?.getString("extra").orEmpty() }
    private val bookingId by lazy { arguments?.getLong("extra2_id") ?: 0L }
    private val action by lazy { arguments?.getInt(DefectListFragment.KEY_ACTION, DefectListFragment.KEY_ACTION_EDIT) ?: DefectListFragment.KEY_ACTION_EDIT }

    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_defect_group
    }

    override fun setupViews(view: View, bundle: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_care_booking)
        requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = GridLayoutManager(activity!!, 2)
            adapter = this@DefectGroupFragment.mAdapter
            setEmptyView(requireView().findViewById(ViewIds.emptyLayout))
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
            // A swipe reloads the same product group through refreshErrorGroups rather than
            // loadErrorGroups.
            setOnRefreshListener { viewModel.refreshErrorGroups(productGroupId) }
        }
        bindObservers()
        view.hideKeyboard()
    }

    private fun bindObservers() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { isShowing ->
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = isShowing == true
        }
        viewModel.errorGroupsData.observeNull(viewLifecycleOwner) {
            // Each new value replaces the whole list in the adapter.
            mAdapter.submitList(it)
        }
        viewModel.errorData.observeNull(viewLifecycleOwner) {
            // This observer can receive null, so it checks for null before reading the message
            // lines, which are joined one per line.
            if (it != null && it.message.isNotEmpty()) showShortToast(it.message.joinToString("\n"))
        }
        // The first load runs only after the observers above are attached.
        viewModel.loadErrorGroups(productGroupId)
    }

    /**
     * After the keyboard is hidden, the toolbar title is set again to the care booking label.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        setupToolbar(com.obritra.android.domain.R.string.label_care_booking)
    }
}
