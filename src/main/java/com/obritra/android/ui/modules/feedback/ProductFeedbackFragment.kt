/*
 * Shows product groups in a divided list, opens a feedback dialog when a group is tapped, and
 * sends the typed text through the view model. Each list the view model publishes replaces the
 * adapter's contents. Each send result comes back as a boolean and is shown as a success or
 * failure toast. setupViews fixes the order: toolbar, then list, then observers.
 */
package com.obritra.android.ui.modules.feedback

import android.os.Bundle
import android.view.View
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.base.widget.recyclerview.addDivider
import com.obritra.android.domain.R as DRes
import com.obritra.android.domain.repository.services.ProductFeedbackRequest
import com.obritra.android.support.ui.FeedbackGroupAdapter
import com.obritra.android.ui.dialog.ProductFeedbackDialog
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class ProductFeedbackFragment : BaseFragment() {

    /**
     * Created on first access, so getViewModelClass and the observers share one instance.
     */
    private val viewModel: ProductFeedbackViewModel by lazy {
        getViewModel(ProductFeedbackViewModel::class.java)
    }

    /**
     * Each click logs the group id at error level, then passes the group's id and name to the
     * dialog.
     */
    private val adapter: FeedbackGroupAdapter by lazy {
        FeedbackGroupAdapter {
            Timber.e("Click ${it.id}")
            showFeedbackDialog(productGroupId = it.id, productGroupName = it.name)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_product_feedback

    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(titleRes = DRes.string.label_feedback_activity_title)
        // The adapter is attached before the observers start, so the first published list already
        // has a place to go.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).apply {
            // Both the left and right insets use the same spacing dimension, so dividers are
            // centred.
            addDivider(
                insetLeft = DRes.dimen.spacing_s_large,
                insetRight = DRes.dimen.spacing_s_large
            )
        }
        requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).adapter =
            adapter
    }

    private fun observeViewModel() {
        viewModel.productGroups.observeNull(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.sendResult.observeNull(viewLifecycleOwner) {
            // Any value other than true shows the failure toast.
            if (it == true)
                showLongToast(DRes.string.label_send_feedback_success)
            else
                showLongToast(DRes.string.label_send_feedback_fail)
        }
    }

    private fun showFeedbackDialog(productGroupId: String, productGroupName: String) {
        // The dialog's callback supplies the typed text as the message, and the tapped group's id
        // becomes categoryId. The rating is always 5, whatever the user does.
        ProductFeedbackDialog(
            context = requireContext(),
            categoryName = productGroupName
        ) { content ->
            viewModel.sendFeedback(
                ProductFeedbackRequest(
                    categoryId = productGroupId,
                    rate = 5,
                    message = content,
                )
            )
        }.show()
    }
}
