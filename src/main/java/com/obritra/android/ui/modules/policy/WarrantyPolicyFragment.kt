/*
 * Shows a warranty terms menu without a view model, where each of two text entries navigates to
 * policyContentFragment. The policy entry passes type 1 and the condition entry passes type 2,
 * each together with the group id and name this fragment received in its arguments.
 */
package com.obritra.android.ui.modules.policy

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class WarrantyPolicyFragment : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_warranty_policy

    override fun getViewModelClass(): BaseViewModel? =
        null

    /**
     * A missing bundle or key gives an empty string. Being lazy, the value is read on first use
     * rather than at construction.
     */
    private val groupId by lazy { arguments?.getString("extra2_id") ?: "" }

    private val groupName by lazy { arguments?.getString("extra3_id") ?: "" }

    private fun openPolicyContent(type: Int) {
        // The type goes under "extra", and the group values are forwarded under the same keys they
        // were read from.
        val data = bundleOf("extra" to type, "extra2_id" to groupId, "extra3_id" to groupName)
        findNavController().navigate(R.id.policyContentFragment, data)
    }

    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_warranty_term_and_condition)

        rootView.findViewById<AppCompatTextView>(ViewIds.policyTV).setOnSafeClickListener {
            openPolicyContent(1)
        }
        rootView.findViewById<AppCompatTextView>(ViewIds.conditionTV).setOnSafeClickListener {
            openPolicyContent(2)
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
