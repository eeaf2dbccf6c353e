/*
 * Screen for adding a product to one product group, with the group id and name taken from its
 * arguments. Tapping the add-device area does one of two things: a user who is not signed in goes
 * to the account screen, and a signed-in user triggers a smart OTP check in AddProductViewModel. A
 * positive answer, or a successful return from the account screen, moves on to
 * lookupDeviceFragment2 with the same group id and name. A negative answer opens the account
 * screen again. Loading state and error toasts come from the view model's LiveData, observed with
 * the view lifecycle.
 */
package com.obritra.android.ui.modules.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.ui.modules.main.home.AddProductViewModel
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R

class AddProductFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(AddProductViewModel::class.java) }

    /**
     * Both arguments fall back to an empty string when the fragment has no arguments or the key is
     * missing.
     */
    private val groupId: String by lazy {
        arguments?.getString("extra") ?: ""
    }
    private val groupName: String by lazy {
        arguments?.getString("extra2_id") ?: ""
    }

    override fun getViewModelClass(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_product
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The toolbar title and the click handler are set only when both values are present; the
        // observers are attached either way.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
            setupToolbar(groupName)

            view.findViewById<View>(ViewIds.layout_add_device).setOnClickListener {
                // Not signed in by any method: open the login screen first
                if (!prefs.getBoolean(
                        "is_user_login",
                        false
                    ) && !prefs.getBoolean(
                        "is_phone_login",
                        false
                    ) && !prefs.getBoolean("is_vin_smart_login", false)
                ) {
                    val bundle = bundleOf(
                        "extra" to 2
                    )
                    val intent = Intent(activity, AccountActivity::class.java)
                    intent.putExtras(bundle)
                    // Request code 10002 is the one onActivityResult checks, so a successful
                    // sign-in continues to the device lookup.
                    startActivityForResult(intent, 10002)
                } else {
                    // A missing serial number is sent as an empty string, and the answer arrives
                    // through smartOtpResult.
                    val serialNumber = prefs.getString("serial_number") ?: ""
                    val request = UserInfoRequest(serialNumber)
                    viewModel.checkSmartOTP(request)
                }

            }
        }

        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            // Auto-login is switched off before navigating on.
            prefs.put(
                "is_auto_login",
                false
            )
            val bundle = bundleOf(
                "extra" to groupId,
                "extra2_id" to groupName,
            )
            findNavController().navigate(R.id.lookupDeviceFragment2, bundle)
        }
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            showProgress(it)
        }
        viewModel.smartOtpResult.observeNotNull(viewLifecycleOwner) {
            it.runOnce { isSmartOTP ->
                if (isSmartOTP) {
                    val bundle = bundleOf(
                        "extra" to groupId,
                        "extra2_id" to groupName,
                    )
                    findNavController().navigate(R.id.lookupDeviceFragment2, bundle)
                } else {
                    // Here the extra is 0 instead of 2. The same request code means a successful
                    // return still reaches lookupDeviceFragment2 through onActivityResult.
                    val bundle = bundleOf(
                        "extra" to 0,
                    )
                    val intent = Intent(activity, AccountActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 10002)
                }

            }
        }
        // Each error carries a list of messages, joined into one toast with one message per line.
        viewModel.errorResult.observeNotNull(viewLifecycleOwner) {
            it.runOnce { error ->
                showShortToast(error.message.joinToString("\n"))
            }
        }
    }

}
