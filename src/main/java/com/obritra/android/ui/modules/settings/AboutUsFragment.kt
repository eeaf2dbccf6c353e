/*
 * Settings screen that shows a version label and rows for open-source licenses, terms and privacy.
 * On API levels above P, terms and privacy open through showPolicyOrTerm. On P and below, the
 * privacy row is hidden and the terms row instead opens the license screen at position 3.
 */
package com.obritra.android.ui.modules.settings

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.showPolicyOrTerm
import com.obritra.android.vsmartwarranty.R

class AboutUsFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_about_us

    override fun getViewModelClass(): BaseViewModel? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(R.string.label_about_us_setting)
        setupViews()
    }

    private fun openTerms() {
        context?.showPolicyOrTerm(3)
    }

    private fun openPrivacy() {
        context?.showPolicyOrTerm(4)
    }

    /**
     * The position reaches the license destination under the key "extra". Callers pass 0 for the
     * open-source row and 3 for terms on older devices.
     */
    private fun showLicense(position: Int) {
        val bundle = bundleOf("extra" to position)
        findNavController().navigate(R.id.openLicenseFragment, bundle)
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        requireView().findViewById<AppCompatTextView>(R.id.tvVersionApp).apply {
            // The version shown is the localized label followed by a fixed string written in this
            // code.
            text =
                getString(R.string.label_version_name) + " 5.3.17"
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvOpenSource).setOnSafeClickListener {
            showLicense(0)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTerm).setOnSafeClickListener {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                openTerms()
            } else {
                showLicense(3)
            }
        }

        // Privacy has no fallback on P and below, so its row is hidden there instead of being left
        // with nothing to open.
        requireView().findViewById<AppCompatTextView>(R.id.tvPolicy).apply {
            visibility = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvPolicy).setOnSafeClickListener {
            openPrivacy()
        }
    }
}
