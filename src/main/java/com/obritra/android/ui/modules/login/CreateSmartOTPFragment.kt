/*
 * Screen that collects a four-digit code and passes it on to one of two confirmation screens. The
 * "extra" argument picks the target screen and is forwarded along with the code. The confirm
 * button stays disabled until the field holds exactly four characters. Pressing back finishes the
 * host activity.
 */
package com.obritra.android.ui.modules.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import kotlinx.android.synthetic.main.fragment_create_smart_otp.*
import timber.log.Timber

class CreateSmartOTPFragment : BaseFragment() {

    /**
     * Read once, on first use; if there are no arguments or no such key, the value is false.
     */
    private val isChangeSmartOTP by lazy {
        arguments?.getBoolean("extra") ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_smart_otp
    }

    override fun getViewModelClass(): BaseViewModel? {
        return null
    }

    override fun setupViews(view: View, bundle: Bundle?) {
        setupToolbar("")
        // disable confirm button on init
        confirmBT.isEnabled = false

        confirmBT.setOnSafeClickListener {
            // If reading the text fails, the code is empty, so the click only moves focus back to
            // the field.
            val code = kotlin.runCatching {
                otpView.text.toString()
            }.getOrDefault("")
            if (TextUtils.isEmpty(code)) {
                otpView.requestFocus()
            } else {
                Timber.e("code entered")
                // Both targets get the same bundle: the flag, a fixed false, and the code parsed
                // to a Long.
                val bundle = bundleOf(
                    "extra" to isChangeSmartOTP,
                    "extra4_id" to false,
                    "extra6_id" to code.toLong()
                )
                if (isChangeSmartOTP) {
                    findNavController().navigate(R.id.confirmSmartOtpFragment4, bundle)
                } else {
                    findNavController().navigate(R.id.confirmSmartOtpFragment2, bundle)
                }
            }
        }
        otpView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Re-checked on every edit: "123" keeps the button off, "1234" turns it on, and
                // "12345" turns it off again.
                confirmBT.isEnabled = otpView.text.toString().length == 4
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun navigateBack(): Boolean {
        // The host activity is finished before the base handling runs, so going back leaves the
        // activity instead of returning to an earlier screen.
        activity?.finish()
        return super.navigateBack()
    }
}
