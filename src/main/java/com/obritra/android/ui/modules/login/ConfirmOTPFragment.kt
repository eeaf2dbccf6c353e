/*
 * Lets the user enter a six-digit OTP, submit it for verification, and request a new code once a
 * countdown ends. initViews wires the confirm button, resend link and OTP text watcher to
 * ConfirmOTPViewModel. observeViewModel reacts to the view model's loading, verification, message,
 * resend and countdown outputs by updating views or navigating. A true verification result
 * navigates to createSmartOTPFragment4 with "extra" set to true. A false result shows an error
 * text and disables confirm.
 */
package com.obritra.android.ui.modules.login

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.otp.OtpView
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.domain.R as DomainR
import timber.log.Timber

class ConfirmOTPFragment : BaseFragment() {

    /**
     * This is true when there is no arguments bundle at all, but false when a bundle exists
     * without the key, because getBoolean then returns the false default; it selects the email or
     * phone description.
     */
    private val isEmail by lazy {
        arguments?.getBoolean("extra", false) ?: true
    }

    private val viewModel by lazy {
        getViewModel(ConfirmOTPViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_otp_confirm

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar("")

        // Views are wired before the observers are attached, and those observers use
        // viewLifecycleOwner, so they stop when this view is destroyed.
        initViews()
        observeViewModel()
    }

    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            showProgress(it)
        }

        viewModel.verifyResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { data ->
                if (data) {
                    findNavController().navigate(
                        R.id.createSmartOTPFragment4,
                        bundleOf("extra" to true)
                    )
                } else {
                    val view = requireView().findViewById<TextView>(ViewIds.textView3)
                    view.text = getString(DomainR.string.label_otp_confirm_error)

                    // Context.getColor(int) needs API 23 (M), so on older devices the error text
                    // keeps its current color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val color = context?.getColor(DomainR.color.text_otp)
                        if (color != null) {
                            requireView().findViewById<TextView>(ViewIds.textView3)
                                .setTextColor(color)
                        }
                    }

                    val button = requireView().findViewById<AppCompatButton>(ViewIds.confirmBT)
                    // The button stays disabled after a failure until the text watcher sees six
                    // characters again.
                    button.isEnabled = false
                }
            }
        }

        viewModel.messages.observeNull(viewLifecycleOwner) {
            val view = requireView().findViewById<TextView>(ViewIds.resendOTP)
            // Any message re-enables the resend link; a null or empty list falls back to the
            // generic network error, otherwise the messages are shown one per line.
            view.isEnabled = true
            if (!it.isNullOrEmpty()) {
                showShortToast(it.joinToString("\n"))
            } else {
                showShortToast(DomainR.string.label_network_error)
            }
        }

        viewModel.codeSent.observeNull(viewLifecycleOwner) {
            val view = requireView().findViewById<TextView>(ViewIds.resendOTP)
            // Whatever the outcome, the resend link is enabled again; only a true value counts as
            // a successful resend.
            view.isEnabled = true
            if (it == true) {
                Timber.e("Resend OTP success.")
                showLongToast(DomainR.string.label_send_otp_success)
            } else {
                showShortToast(DomainR.string.label_error_resend_otp)
            }
        }

        viewModel.countdown.observeNull(viewLifecycleOwner) {
            val view = requireView().findViewById<AppCompatTextView>(ViewIds.countDownTv)
            // A null value sets the text to null, which clears the label.
            view?.text = it?.run {
                formatCountdown(this)
            }

            // The resend button only shows once the countdown has reached zero.
            val resendView = requireView().findViewById<TextView>(ViewIds.resendOTP)
            // For example, 0L shows the link, while null or 45000L hides it.
            resendView.visibility = if (it != null && it == 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    private fun initViews() {
        val button = requireView().findViewById<AppCompatButton>(ViewIds.confirmBT)
        button.isEnabled = false
        if (isEmail) {
            requireView().findViewById<AppCompatTextView>(ViewIds.textView2).text =
                getString(DomainR.string.label_otp_email_confirm_description)
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.textView2).text =
                getString(DomainR.string.label_otp_phone_confirm_description)
        }

        requireView().findViewById<AppCompatButton>(ViewIds.confirmBT).setOnSafeClickListener {
            // Any failure while reading the field becomes an empty code, which only moves focus
            // back to the field.
            val code = try {
                requireView().findViewById<OtpView>(ViewIds.otpView).text.toString()
            } catch (e: Throwable) {
                ""
            }
            if (TextUtils.isEmpty(code)) {
                requireView().findViewById<OtpView>(ViewIds.otpView).requestFocus()
            } else {
                // The serial number comes from stored prefs, and a missing value is sent as an
                // empty string.
                viewModel.verifyOTP(
                    OTPCodeRequest(
                        otp = code,
                        type = 7,
                        imeiOrSerial = prefs.getString("serial_number") ?: ""
                    )
                )
            }
        }

        requireView().findViewById<TextView>(ViewIds.resendOTP).setOnSafeClickListener {
            // This sends a new code and restarts the countdown, and the countdown observer hides
            // this link until the countdown reaches zero.
            viewModel.sendOTP()
            viewModel.startCountdown()
        }

        requireView().findViewById<OtpView>(ViewIds.otpView)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val button = requireView().findViewById<AppCompatButton>(ViewIds.confirmBT)
                    // Confirm is enabled only at exactly six characters, so five or seven keeps it
                    // disabled.
                    button.isEnabled = requireView().findViewById<OtpView>(ViewIds.otpView).text.toString().length == 6
                }

            })


    }

    private fun formatCountdown(millis: Long): String {
        // Integer division drops partial seconds: 125999 ms gives 125 s, which is 2 minutes and 5
        // seconds, shown as 02:05.
        val seconds = (millis / 1000)
        val minutes = seconds / 60
        val secondsOfMinute: Long = seconds % 60
        return String.format("%02d:%02d", minutes, secondsOfMinute)
    }
}
