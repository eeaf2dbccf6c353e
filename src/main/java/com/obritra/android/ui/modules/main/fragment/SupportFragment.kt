/*
 * Shows support groups as a list. The view model supplies the groups, which are sorted by position
 * and submitted to SupportGroupAdapter. The adapter is given a lambda that returns the current
 * selectedId, the selectItem callback, and a lambda that opens SupportActivity with the group's id
 * and name. Pull-to-refresh asks the view model to reload from remote. Loading and error data
 * drive the spinner and the toasts. All observers are tied to viewLifecycleOwner.
 */
package com.obritra.android.ui.modules.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.base.widget.recyclerview.addDivider
import com.obritra.android.domain.R
import com.obritra.android.support.ui.SupportGroupAdapter
import com.obritra.android.ui.modules.support.SupportActivity
import com.obritra.android.util.observeNull

class SupportFragment : BaseFragment() {
  private val viewModel by lazy { getViewModel(SupportViewModel::class.java) }

  private var selectedId = ""
  private var selectedPosition: Int = -1

  private val adapter by lazy {
    SupportGroupAdapter(
            { selectedId },
            ::selectItem
    ) {
      SupportActivity.start(context, bundleOf("extra" to it.id, "extra2_id" to it.name))
    }
  }

  private fun setupRecyclerView() {
    requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).apply {
      addDivider(
              insetLeft = R.dimen.spacing_s_large,
              insetRight = R.dimen.spacing_s_large
      )
      adapter = this@SupportFragment.adapter
    }
    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
      viewModel.refreshSupportDataFromRemote()
      // The spinner is cleared right after the refresh request, and from then on loadingEvent
      // decides whether it shows.
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }
  }

  private fun observeViewModel() {
    viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
      // Only an exact true shows the spinner. Both null and false hide it.
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = it == true
    }
    // Groups are sorted in ascending order of position before they are submitted. A null value is
    // passed through as null.
    viewModel.supportGroups.observeNull(viewLifecycleOwner) { groups ->
      adapter.submitList(groups?.sortedWith(SupportPositionComparator()))
    }

    // A non-null error joins its message lines with newlines, and shows no toast if the list is
    // empty. A null error shows the generic network error.
    viewModel.error.observeNull(viewLifecycleOwner) { error ->
      if (error != null) {
        if (error.message.isNotEmpty()) {
          showShortToast(error.message.joinToString("\n"))
        }
      } else {
        showShortToast(R.string.label_network_error)
      }
    }
  }

  override fun setupViews(view: View, bundle: Bundle?) {
    setupToolbar(R.string.label_support, null, true)
    setupRecyclerView()
    observeViewModel()
  }

  /**
   * Both the old row and the new row are notified so they rebind with the new selection. For
   * example, if the selection was at 2 and the user taps 5, rows 2 and 5 are notified and
   * selectedPosition becomes 5.
   */
  private fun selectItem(position: Int, item: SupportModel) {

    // The check skips the initial -1 and any old position past the end of a list that has since
    // shrunk.
    if (selectedPosition > -1 && selectedPosition < adapter.itemCount) {
      adapter.notifyItemChanged(selectedPosition)
    }
    adapter.notifyItemChanged(position)
    selectedPosition = position
    // Selecting the already selected group clears the selection
    selectedId = if (TextUtils.equals(selectedId, item.id)) "" else item.id
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun create() = SupportFragment()
  }

  override fun getLayoutId() = com.obritra.android.vsmartwarranty.R.layout.fragment_support

  /**
   * Returns the view model itself. The first access creates it lazily through getViewModel.
   */
  override fun getViewModelClass() = viewModel
}
