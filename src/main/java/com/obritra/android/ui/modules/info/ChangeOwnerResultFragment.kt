/*
 * Shows the screen reached after an ownership-change request and, when its home button is tapped,
 * ends the hosting activity with RESULT_OK and an "extra" value of 1, which tells the caller this
 * path apart from the activation path in ProductInfoFragment, which sends 0.
 */
package com.obritra.android.ui.modules.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ChangeOwnerResultFragment : BaseFragment() {
    /**
     * There is no view model because the screen only reacts to a single button.
     */
    override fun getViewModelClass(): BaseViewModel? = null

    override fun setupViews(view: View, saveInstance: Bundle?) {
        view.findViewById<AppCompatButton>(ViewIds.btn_go_home).setOnSafeClickListener {
            val intent = Intent()
            intent.putExtras(bundleOf("extra" to 1))
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sent_request_change_owner
    }
}
