/*
 * Runs the login screen. On view setup it picks one of two routes: a web route or a system-account
 * route. The web route reads an access token from the launching intent, or opens a browser custom
 * tab. The system-account route uses the first account of a fixed type, or listens for one to be
 * added. The account route stores the account in currentAccount, asks the view model for a token,
 * and turns the token plus the account's "info" JSON into a third-party login request. The prefs
 * flag needHandleWebLogin gates reuse of the intent data. LiveData observers react to each result
 * once and then store tokens, show errors, start OTP or recaptcha steps, or navigate away.
 */
package com.obritra.android.ui.modules.login

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.ThirdPartyAppLoginRequest
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.util.CertificateStore
import com.obritra.android.util.isBeePhone
import com.obritra.android.util.isChromeEnable
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.routeForResult
import org.json.JSONObject
import timber.log.Timber

/**
 * Registers itself as an AccountManager listener, so onAccountsUpdated can arrive after the
 * add-account settings screen is opened.
 */
class LoginFragment : BaseFragment(), OnAccountsUpdateListener {

    /**
     * Set by onAccountsUpdated and read in onResume, so the empty-account check only runs after at
     * least one account callback.
     */
    private var accountsUpdated = false
    private val viewModel by lazy { getViewModel(LoginViewModel::class.java) }
    private val accountManager by lazy { AccountManager.get(context) }
    /**
     * Kept so an earlier binding can be unbound before a new custom tab launch, and again in
     * onDestroy.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null


    private fun handleWebLogin() {
        Timber.d("needHandleWebLogin = ${prefs.getBoolean("needHandleWebLogin", true)}")
        if (!prefs.getBoolean("needHandleWebLogin", true)) return
        // Nếu đã có token, thì thôi không cần lấy nữa
        if (prefs.getBoolean("is_vin_smart_login", false)) {
            return
        }

        // nếu máy chưa có account vinid thì xử lý login thông qua web ObriTra OS
        var dataIntent = activity?.intent?.dataString
        // Intent data means the app was opened with a login result; otherwise a custom tab starts
        // the web login, and with no usable browser only a toast is shown.
        if (dataIntent != null) {
            Timber.d("dataIntent received")
            // The intent string is appended to a fixed base so Uri can parse its query; a missing
            // accessToken gives "" and the request is still sent.
            val uri = Uri.parse("http://example.com.$dataIntent")
            val token = uri.getQueryParameter("accessToken") ?: ""

            // Cleared before the request, so later calls do not resend the same intent token
            // unless a failure sets the flag again.
            prefs.put("needHandleWebLogin", false)
            Timber.d("token is empty = ${token.isEmpty()}")
            val request = ThirdPartyAppLoginRequest(
                loginProvider = 4,
                accessToken = token,
                deviceId = prefs.getString("device_id", "") ?: "",
                serialNumber = prefs.getString("serial_number") ?: "",
                fcmToken = prefs.getString("fcm_token") ?: ""
            )
            // Bee phones also send the slot-1 IMEI from prefs and the Wi-Fi MAC address, and the
            // serial number is read again.
            if (context?.isBeePhone() == true) {
                request.imei = prefs.getLong("imei_slot1").toString()
                request.serialNumber = prefs.getString("serial_number") ?: ""
                request.macWifi = prefs.getString("wifi_mac_address") ?: ""
            }
            viewModel.loginVia3rdApp(request)
        } else if (context?.isChromeEnable() == true) {
            loginViaCustomTab()
        } else {
            showShortToast(R.string.label_no_browser)
        }
    }

    /**
     * Called from handleWebLogin and again when a recaptcha token arrives; the custom tab result
     * returns to onActivityResult with REQUEST_CODE_LOGIN_VIA_VIN_ID.
     */
    private fun loginViaCustomTab() {
        Timber.d("loginVinAccNonObritra")
        // Unbinds any earlier connection, so repeated launches do not stack service bindings.
        customTabsConnection?.let { connection ->
            context?.unbindService(connection)
        }
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient,
            ) {
                // Set again so that the deep link returned by the browser is handled by
                // handleWebLogin.
                prefs.put("needHandleWebLogin", true)

                val uri = if (TextUtils.isEmpty(prefs.getString("vsmLink") ?: "")) {
                    "https://gateway.example/view/select-country?state=STATE_PLACEHOLDER&redirect_url=exampleapp://login"
                } else {
                    (prefs.getString("vsmLink") ?: "") + "/view/login?state=STATE_PLACEHOLDER&redirect_url=exampleapp://login" +
                            "&countryCode=" + (prefs.getString("country") ?: "")
                }

                val customTabsIntent: CustomTabsIntent =
                    CustomTabsIntent.Builder()
                        .build()
                // Pins the intent to the same browser package that the service is bound to below.
                customTabsIntent.intent.setPackage("com.android.chrome")
                customTabsClient.warmup(0L)
                val session = customTabsClient.newSession(CustomTabsCallback())
                // newSession can return null; in that case nothing is launched and no error is
                // shown.
                if (session != null) {
                    session.mayLaunchUrl(Uri.parse(uri), null, null)
                    customTabsIntent.intent.data = Uri.parse(uri)
                    startActivityForResult(customTabsIntent.intent, REQUEST_CODE_LOGIN_VIA_VIN_ID)
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Timber.d("onServiceDisconnected")
            }
        }
        // The tab opens only after the service connects and onCustomTabsServiceConnected runs.
        context?.let { context ->
            customTabsConnection?.let { connection ->
                CustomTabsClient.bindCustomTabsService(
                    context,
                    "com.android.chrome",
                    connection
                )
            }
        }
    }

    @SuppressLint("NewApi", "MissingPermission")
    private fun checkVinAccountLogin() {
        // Devices that are not Obritra devices, and Bee phones, take the web route; other Obritra
        // devices use the system account.
        if (!isObritraDevice())
            handleWebLogin()
        else {
            if (context?.isBeePhone() == true) {
                handleWebLogin()
            } else {
                // Only the first matching account is used.
                val accounts = accountManager.getAccountsByType("com.vingroup.vinid")
                if (accounts.isNotEmpty()) {
                    onAccountSelected(accounts[0])
                } else {
                    // Wait for a VinID account to be added while the add-account settings are open
                    try {
                        // Removing the listener first avoids registering it twice. Passing true
                        // requests an immediate callback with the current accounts, so
                        // accountsUpdated turns true even before the user returns from settings.
                        accountManager.removeOnAccountsUpdatedListener(this)
                        accountManager.addOnAccountsUpdatedListener(
                            this, Handler(), true,
                            arrayOf("com.vingroup.vinid")
                        )
                        // Opens the system add-account screen in a new task, limited to the same
                        // account type.
                        openAddAccountSettings()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.obritra.android.vsmartwarranty.R.layout.fragment_login
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(R.string.label_login)
        // Login starts before the observers are attached, so results are delivered to them once
        // they subscribe.
        checkVinAccountLogin()
        observeViewModel()
    }

    @SuppressLint("MissingPermission")
    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { isLoading -> showProgress(isLoading) }
        // An empty message list is treated as a network error. When messages exist,
        // message.first() is used without a size check.
        viewModel.loginResultData.observeNull(viewLifecycleOwner) { data ->
            data?.runOnce { data ->
                if (data.message.isNotEmpty()) {
                    when (data.code) {
                        400004 -> {
                            prefs.put("needHandleWebLogin", true)
                            if (data.data?.reCaptChaCount ?: 0 >= 5) {
                                viewModel.verifyRecaptcha()
                            } else {
                                showShortToast(data.message.first())
                            }
                        }
                        // Stores the returned token before sending an OTP; otpSentResult then
                        // routes to the OTP screen with the isEmail flag.
                        400113 -> {
                            data.data?.let {
                                prefs.put("token", it.token ?: "")
                                viewModel.sendOTP(OTPCodeRequest())
                            }
                        }
                        else -> {
                            // Any other code shows the message, sets the web flag again and closes
                            // the activity.
                            showShortToast(data.message.first())
                            prefs.put("needHandleWebLogin", true)
                            activity?.finish()
                        }
                    }
                } else {
                    showShortToast(R.string.label_network_error)
                }
            }
        }

        viewModel.otpSentResult.observeNull(viewLifecycleOwner) { sent ->
            sent?.runOnce { data ->
                routeForResult(
                    CertificateStore.otpUri,
                    REQUEST_CODE_VERIFY_OTP,
                    bundleOf("extra" to data.isEmail)
                )
            }
        }

        viewModel.otpError.observeNull(viewLifecycleOwner) { data ->
            data?.runOnce { data ->
                if (data.message.isNotEmpty()) {
                    // All OTP error messages are shown together, one per line.
                    showShortToast(data.message.joinToString("\n"))
                } else {
                    showShortToast(R.string.label_network_error)
                }
            }
        }

        viewModel.recaptchaToken.observeNotNull(viewLifecycleOwner) { data ->
            data.runOnce { loginViaCustomTab() }
        }

        viewModel.recaptchaError.observeNotNull(viewLifecycleOwner) { data ->
            data.runOnce { error ->
                error?.let { showShortToast(it) }
            }
        }

        viewModel.vinTokenResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { vinAccToken ->
                Timber.d("viewModel.vinAccToken received")
                // A null or blank token ends the login with an error toast and closes the
                // activity.
                when {
                    vinAccToken.isNullOrBlank() -> {
                        showShortToast(R.string.label_error_get_vin_account_info)
                        activity?.finish()
                    }
                    else -> {
                        // With no currentAccount, the lambda returns silently; missing "info" data
                        // also skips the request.
                        val userDataStr =
                            accountManager.getUserData(currentAccount ?: return@runOnce, "info")

                        userDataStr?.let {
                            // Missing JSON fields become empty strings through optString.
                            val jsonStr = JSONObject(it)

                            val email = jsonStr.optString("email", "")
                            val fullName = jsonStr.optString("fullname", "")
                            val phoneNumber = jsonStr.optString("phoneNumber", "")
                            val request = ThirdPartyAppLoginRequest(
                                loginProvider = 4,
                                accessToken = vinAccToken,
                                deviceId = prefs.getString("device_id", "")
                                    ?: "",
                                serialNumber = prefs.getString(
                                    "serial_number"
                                )
                                    ?: "",
                                fcmToken = prefs.getString(
                                    "fcm_token"
                                ) ?: "",
                                displayName = fullName, email = email, phoneNumber = phoneNumber,
                                imei = prefs.getLong("imei_slot1").toString(),
                                macWifi = prefs.getString("wifi_mac_address") ?: ""
                            )

                            viewModel.loginVia3rdApp(request)
                        }
                    }
                }
            }
        }
        viewModel.loginResult.observeNotNull(viewLifecycleOwner) { loginResult ->
            loginResult.runOnce { data ->
                Timber.d("viewModel.vinIDAccount = $data")
                context?.let {
                    // Cancels any pending unique work with this name before the new tokens are
                    // saved.
                    WorkManager.getInstance(it).cancelUniqueWork("logout_account_to_server")
                }
                // đăng nhập bằng VinID
                prefs.put("token", data.token)
                prefs.put("ref_token", data.refToken)
                prefs.put("enable_2_factor", data.twoFactorEnabled)
                prefs.put("is_vin_smart_login", true)
                // Smart-OTP users leave the screen: Obritra devices return RESULT_OK to the
                // caller, and other devices open MainActivity. Users without smart OTP go to the
                // create-smart-OTP screen, with the web flag set again.
                if (data.userInfo.isSmartOTP) {
                    prefs.put("has_smart_otp", true)
                    if (isObritraDevice()) {
                        activity?.setResult(Activity.RESULT_OK)

                        activity?.finish()
                    } else {
                        MainActivity.start(context)
                        activity?.finish()
                    }
                } else {
                    prefs.put("has_smart_otp", false)
                    prefs.put("needHandleWebLogin", true)
                    findNavController().navigate(
                        com.obritra.android.vsmartwarranty.R.id.createSmartOTPFragment2
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("requestCode = $requestCode, resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_CANCELED is 0, so any cancelled result closes the activity, whatever the
        // requestCode.
        if (resultCode == Activity.RESULT_CANCELED && resultCode == 0) {
            Timber.d("User cancel")
            activity?.finish()
        }
    }

    /**
     * Written in onAccountSelected before the token request, and read when vinTokenResult arrives
     * to fetch the account's "info" user data.
     */
    private var currentAccount: Account? = null

    @SuppressLint("CheckResult")
    private fun onAccountSelected(account: Account?) {
        Timber.d("account.name = ${account?.name})")
        currentAccount = account
        // The token comes back through vinTokenResult, which builds and sends the login request.
        viewModel.getVinAccountToken()
    }

    private fun openAddAccountSettings() {
        Timber.d("startVinAccountApp")
        // FLAG_ACTIVITY_NEW_TASK starts settings as a separate task; the fragment resumes when the
        // user comes back.
        val intent = Intent(Settings.ACTION_ADD_ACCOUNT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("account_types", arrayOf("com.vingroup.vinid"))
        startActivity(intent)
    }

    override fun getViewModelClass(): BaseViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Stops account callbacks and releases the custom tab binding when the fragment is
        // destroyed.
        accountManager.removeOnAccountsUpdatedListener(this)
        customTabsConnection?.let { connection ->
            context?.unbindService(connection)
        }
        customTabsConnection = null
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        Timber.d("onResume ")

        // Runs only after an account callback on Obritra devices. For non-Bee phones, coming back
        // from settings with still no account shows an error and closes the activity.
        if (accountsUpdated && isObritraDevice()) {
            if (context?.isBeePhone() == true) {
                // Bee phones log in through the web flow
            } else {
                val accounts =
                    accountManager.getAccountsByType("com.vingroup.vinid")
                if (accounts.isEmpty()) {
                    showShortToast(R.string.label_error_get_vin_account_info)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Uses the first account in a non-empty array; a null or empty array only sets
     * accountsUpdated, leaving onResume to close the screen.
     */
    override fun onAccountsUpdated(array: Array<out Account>?) {
        Timber.d("onAccountsUpdated")
        accountsUpdated = true
        if (array?.isNotEmpty() == true)
            onAccountSelected(array!![0])
    }

    companion object {
        /**
         * REQUEST_CODE_VERIFY_OTP is passed to routeForResult for the OTP screen, and
         * REQUEST_CODE_LOGIN_VIA_VIN_ID to the custom tab launch.
         */
        const val REQUEST_CODE_VERIFY_OTP = 1000
        const val REQUEST_CODE_LOGIN_VIA_VIN_ID = 2000
    }
}
