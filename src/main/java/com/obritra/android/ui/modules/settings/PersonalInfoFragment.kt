/*
 * Binds the settings screen to PersonalInfoViewModel through LiveData observers, which setupViews
 * registers before it starts any load. Each emitted value may be null, and a non-null value passes
 * through runOnce before its handler runs. The refresh recovery chains remoteInfoError, then
 * autoLoginResult or autoLoginError. The only state the fragment keeps is triedAutoLogin, and it
 * reads and writes the serial_number, token and is_user_login prefs.
 */
package com.obritra.android.ui.modules.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

/**
 * The signed-in user's details: the stored user first, then User/Info from the server (saved).
 * Changing the info sends an OTP of type 7 and opens its confirmation; a refused refresh tries an
 * auto-login once, and when that fails too the user's data is deleted and the screen closes.
 */
class PersonalInfoFragment : BaseFragment() {

    private val viewModel by lazy {
        getViewModel(PersonalInfoViewModel::class.java)
    }

    /**
     * Set before the first auto-login request and never reset, so a later remoteInfoError in this
     * fragment instance starts no further login.
     */
    private var triedAutoLogin = false

    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_personal_info

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_personal_info)
        observeViewModel()
        view.findViewById<View>(R.id.changeInfoBT).setOnSafeClickListener {
            viewModel.sendOTP()
        }
        // The observers are already registered above, so results from both loads reach
        // fillUserInfo, with the false call made before the true one.
        viewModel.loadPersonalInfo(false, infoRequest())
        viewModel.loadPersonalInfo(true, infoRequest())
    }

    /**
     * A missing serial_number pref becomes an empty serial here rather than null.
     */
    private fun infoRequest() = UserInfoRequest(prefs.getString("serial_number").orEmpty())

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { showProgress(it) }
        viewModel.userData.observeNull(viewLifecycleOwner) { it?.runOnce { user -> fillUserInfo(user) } }
        viewModel.remoteInfoError.observeNull(viewLifecycleOwner) {
            it?.runOnce {
                if (!triedAutoLogin) {
                    triedAutoLogin = true
                    viewModel.autoLogin(
                        AccountLoginRequest(serialNumber = prefs.getString("serial_number").orEmpty())
                    )
                }
            }
        }
        viewModel.autoLoginResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { data ->
                prefs.put("token", data.token)
                // Retries the refresh after storing the new token, and since triedAutoLogin stays
                // true, a second refusal does not log in again.
                viewModel.loadPersonalInfo(true, infoRequest())
            }
        }
        viewModel.autoLoginError.observeNull(viewLifecycleOwner) {
            it?.runOnce {
                // The local user data and the is_user_login flag are cleared before the activity
                // is finished.
                viewModel.deleteUserInfo()
                prefs.put("is_user_login", false)
                activity?.finish()
            }
        }
        viewModel.otpResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { data ->
                findNavController().navigate(R.id.confirmOTPFragment, bundleOf("extra" to data.isEmail))
            }
        }
        viewModel.otpError.observeNull(viewLifecycleOwner) {
            // Server messages are shown one per line, and an empty list falls back to the generic
            // network-error string.
            it?.runOnce { error ->
                if (error.message.isNotEmpty()) {
                    showShortToast(error.message.joinToString("\n"))
                } else {
                    showShortToast(com.obritra.android.domain.R.string.label_network_error)
                }
            }
        }
    }

    /**
     * Uses requireView, so it must only run while the view exists, which the
     * viewLifecycleOwner-bound observers provide.
     */
    private fun fillUserInfo(user: UserModel) {
        requireView().findViewById<TextView>(R.id.fullNameTV).text = user.fullName
        requireView().findViewById<TextView>(R.id.phoneTV).text = user.phone
        requireView().findViewById<TextView>(R.id.emailTV).text = user.email
        requireView().findViewById<TextView>(R.id.addressTV).text = user.address
    }
}
