/*
 * Collects a four-character PIN and routes it, depending on launch arguments, to one of several
 * view-model requests, then reacts to their results by finishing the activity or navigating. In
 * the server path, a confirm click sends the PIN and serial number to getSmartOTP. The reply's
 * secret, size and step are turned into a TOTP entry, and its current code is sent either to
 * changeOwnerConfirm (when an object id was passed) or to verifySmartOTP. In the other paths, the
 * PIN is compared locally with a number passed in the arguments before createSmartOTP or
 * forgetSmartOTP is called. Login flags in prefs decide where a successful verification leads.
 */
package com.obritra.android.ui.modules.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.otp.OtpView
import com.obritra.android.domain.repository.services.ChangeOwnerConfirmRequest
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.SmartOTPRequest
import com.obritra.android.otp.entry.OtpEntry
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ConfirmSmartOtpFragment : BaseFragment() {
    private val viewModel: ConfirmSmartOTPViewModel by lazy {
        getViewModel(ConfirmSmartOTPViewModel::class.java)
    }
    /**
     * Counts local mismatches in verifyChangeOtp; the shown code never resets it, so it lasts for
     * this fragment instance.
     */
    private var errorCount = 0
    private val isChangeSmartOTP by lazy {
        arguments?.getBoolean("extra") ?: false
    }
    /**
     * Bundle.getBoolean returns false for a missing key, so the true default applies only when no
     * arguments bundle exists at all.
     */
    private val needSendAPI by lazy {
        arguments?.getBoolean("extra4_id") ?: true
    }
    private val objectId by lazy {
        arguments?.getString("extra5_id").orEmpty()
    }
    /**
     * A missing key gives 0L from getLong; -1 is used only when arguments are null.
     */
    private val smartOTP by lazy {
        arguments?.getLong("extra6_id") ?: -1L
    }

    private fun setupViews() {
        // Stays disabled until the text watcher sees exactly four characters.
        requireView().findViewById<Button>(ViewIds.confirmBT).isEnabled = false
        requireView().findViewById<Button>(ViewIds.confirmBT).setOnSafeClickListener {
            // Any failure reading the OTP view counts as an empty PIN, which only moves focus back
            // to the field.
            val otpCode = runCatching {
                requireView().findViewById<OtpView>(ViewIds.otpView).text.toString()
            }.getOrDefault("")
            if (TextUtils.isEmpty(otpCode)) {
                requireView().findViewById<OtpView>(ViewIds.otpView).requestFocus()
            } else if (needSendAPI) {
                val request = SmartOTPRequest(
                    pin = otpCode,
                    clientId = prefs.getString("serial_number").orEmpty()
                )
                viewModel.getSmartOTP(request)
            } else if (isChangeSmartOTP) {
                verifyOtp(otpCode)
            } else {
                verifyChangeOtp(otpCode)
            }
        }
        // Recomputes the button state on every edit, for example three characters gives disabled
        // and four gives enabled.
        requireView().findViewById<TextView>(ViewIds.otpView).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = requireView().findViewById<OtpView>(ViewIds.otpView).text.toString().length
                requireView().findViewById<Button>(ViewIds.confirmBT).isEnabled = length == 4
            }
        })
    }

    private fun observeViewModel() {
        // Drives the base fragment's progress indicator while requests run.
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            showProgress(it)
        }
        viewModel.verifyLiveData.observeNotNull(viewLifecycleOwner) {
            it.runOnce { success ->
                if (success) {
                    // Only when no login flag is set yet is this marked as a Obritra login and the
                    // flow left; otherwise it goes on to product info with the same arguments.
                    if (prefs.getBoolean("is_user_login", false).not()
                        && prefs.getBoolean("is_phone_login", false).not()
                        && prefs.getBoolean("is_vin_smart_login", false).not()
                    ) {
                        prefs.put("is_vin_smart_login", true)
                        // Đưa ra màn hình home luôn
                        if (isObritraDevice()) {
                            activity?.setResult(Activity.RESULT_OK)
                        } else {
                            MainActivity.start(context)
                        }
                        activity?.finish()
                    } else {
                        findNavController().navigate(R.id.productInfoFragment, arguments)
                    }
                }
            }
        }
        // Fires after getSmartOTP succeeds and carries the server-side secret used to generate the
        // code.
        viewModel.smartOTPLiveData.observeNotNull(viewLifecycleOwner) {
            it.runOnce { values ->
                val url =
                    "otpauth://totp/VSM:obritra?secret=${values.authenticationSecretKey}&issuer=VSM&ALGORITHM=SHA512&digits=${values.otpSize}&period=${values.otpStep}"
                val entry = OtpEntry(url)
                // A non-empty object id means an ownership-change flow, which uses its own request
                // and result stream.
                if (objectId.isNotEmpty()) {
                    viewModel.changeOwnerConfirm(
                        ChangeOwnerConfirmRequest(
                            smartOtp = entry.otp,
                            requestId = objectId,
                            imeiOrSerial = prefs.getString("serial_number")
                                .orEmpty()
                        )
                    )
                } else {
                    viewModel.verifySmartOTP(
                        OTPCodeRequest(
                            entry.otp,
                            4,
                            imeiOrSerial = prefs.getString("serial_number").orEmpty()
                        )
                    )
                }
            }
        }
        // On success, the activity returns RESULT_OK to its caller and closes; a false result does
        // nothing here.
        viewModel.changeOwnerLiveData.observeNotNull(viewLifecycleOwner) {
            it.runOnce { success ->
                if (success) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
        viewModel.errorLiveData.observeNotNull(viewLifecycleOwner) {
            // Only the first message of the error is shown; an empty list shows an empty toast.
            it.runOnce { values ->
                showShortToast(values.message.firstOrNull().orEmpty())
            }
        }
        // Only a response code of 0 counts as success; it sets both smart-login flags before
        // leaving the flow.
        viewModel.forgetLiveData.observeNotNull(viewLifecycleOwner) {
            it.runOnce { values ->
                if (values.code == 0) {
                    prefs.put("is_vin_smart_login", true)
                    prefs.put("has_smart_otp", true)
                    if (isObritraDevice()) {
                        activity?.setResult(Activity.RESULT_OK)
                    } else {
                        MainActivity.start(context)
                    }
                    activity?.finish()
                }
            }
        }
    }

    override fun getViewModelClass(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_confirm_smart_otp

    /**
     * Views are wired before observers, so the confirm button is already disabled when any result
     * arrives.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar("")
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun verifyOtp(otpCode: String) {
        // The comparison is numeric, so "0123" and "123" both become 123 and match a stored value
        // of 123.
        if (smartOTP == otpCode.toLong()) {
            val request = SmartOTPRequest(
                clientId = prefs.getString("serial_number").orEmpty(),
                pin = otpCode
            )
            // Success arrives through whichever result stream the view model uses for
            // createSmartOTP; none of the observers above is tied to it by name.
            viewModel.createSmartOTP(request)
        } else {
            showShortToast(com.obritra.android.domain.R.string.label_otp_confirm_error)
        }
    }

    private fun verifyChangeOtp(otpCode: String) {
        // Uses the same numeric match as verifyOtp, but a success calls forgetSmartOTP, whose
        // reply is handled by the forgetLiveData observer.
        if (smartOTP == otpCode.toLong()) {
            val request = SmartOTPRequest(
                clientId = prefs.getString("serial_number").orEmpty(),
                pin = otpCode
            )
            viewModel.forgetSmartOTP(request)
        } else {
            showShortToast(com.obritra.android.domain.R.string.label_otp_confirm_error)
            errorCount += 1
            // Mismatches one to three only show the toast. The fourth and every later one also
            // navigate to createSmartOTPFragment2.
            if (errorCount > 3) {
                findNavController().navigate(R.id.createSmartOTPFragment2)
            }
        }
    }
}
