/*
 * Shows one warranty policy as HTML text, with the toolbar title and the policy to load chosen
 * from fragment arguments. setupViews hides the empty and progress layouts and wires
 * pull-to-refresh before observing starts. The first load is requested only after the observers
 * are registered, so its results reach them. Only the first policy item is rendered.
 */
package com.obritra.android.ui.modules.policy

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.core.view.isVisible
import com.obritra.android.base.BaseFragment
import com.obritra.android.domain.R
import com.obritra.android.util.isConnected
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.observeNull
import kotlinx.android.synthetic.main.fragment_policy_content.*

internal class PolicyContentFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(WarrantyPolicyViewModel::class.java) }

    // Falls back to 1 only when there are no arguments at all; a Bundle without the key gives
    // getInt's 0.
    val type by lazy { arguments?.getInt("extra") ?: 1 }

    val groupId by lazy { arguments?.getString("extra2_id").orEmpty() }

    private val groupName by lazy { arguments?.getString("extra3_id").orEmpty() }

    override fun getLayoutId(): Int =
        com.obritra.android.vsmartwarranty.R.layout.fragment_policy_content

    override fun getViewModelClass(): WarrantyPolicyViewModel =
        viewModel

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Type 2 shows the warranty condition title, any other type the warranty term
        setupToolbar(if (type == 2) R.string.label_warranty_condition else R.string.label_warranty_term)

        swipeRefresh.setOnRefreshListener {
            // Passes !isConnected() so each refresh tells loadPolicy whether the device is offline
            // at that moment.
            viewModel.loadPolicy(!isConnected(), type, groupId)
        }

        emptyLayout.visibility = View.GONE
        progressLayout.visibility = View.GONE

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            // A null loading value counts as not loading and hides both indicators.
            progressLayout.isVisible = (it == true)
            swipeRefresh.isRefreshing = (it == true)
        }

        with(viewModel) {
            getPolicies().observeNull(this@PolicyContentFragment.viewLifecycleOwner) {
                swipeRefresh.isRefreshing = false
                if (it.isNullOrEmpty()) {
                    emptyLayout.visibility = View.VISIBLE
                } else {
                    emptyLayout.visibility = View.GONE
                    val conditionStr = it.first().content.nullToEmpty()
                    val conditionSpanned: Spanned?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 the overload with a mode flag is used; earlier versions only
                        // have the single-argument fromHtml.
                        conditionSpanned =
                            Html.fromHtml(conditionStr, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        conditionSpanned = Html.fromHtml(conditionStr)
                    }
                    tvPolicy.text = conditionSpanned
                    // Content that renders to no text, such as null content made empty by
                    // nullToEmpty, still shows the empty layout.
                    emptyLayout.isVisible = (conditionSpanned.isNullOrEmpty())
                }
            }

            getErrors().observeNull(this@PolicyContentFragment.viewLifecycleOwner) {
                // A null error or one with no messages falls back to the generic network error
                // text; several messages are shown one per line.
                if (it != null && it.message.isNotEmpty()) {
                    showShortToast(it.message.joinToString("\n"))
                } else {
                    showShortToast(R.string.label_network_error)
                }
            }
        }

        with(viewModel) {
            loadPolicy(!isConnected(), type, groupId)
        }
    }

}
