/*
 * Shows a terms-and-conditions text loaded through TCActivityViewModel and lets the user confirm
 * it only after ticking a checkbox. onCreateContent styles the system bars, then calls
 * setupActions to wire the controls and observeData to register observers and start loading. The
 * services observer stores a gateway link and then triggers the policy load. The policy observer
 * renders the HTML and enables the checkbox only when the rendered text is non-empty. Confirming
 * stores the agreement and, on non-Obritra devices, device details in preferences, then routes to
 * MainActivity or AccountActivity.
 */
package com.obritra.android.ui.modules.policy

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import com.google.android.material.checkbox.MaterialCheckBox
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseActivity
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.ui.modules.country.SelectCountryActivity
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.getImei
import com.obritra.android.util.getLanguageTag
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getThemeColor
import com.obritra.android.util.getWifiMacAddress
import com.obritra.android.util.isBeePhone
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import es.dmoral.toasty.Toasty
import timber.log.Timber

class TCActivity : BaseActivity() {

    companion object Launcher {
        /**
         * A null context returns without launching anything, and extras are copied onto the intent
         * only when a bundle is given.
         */
        fun start(context: Context?, data: Bundle? = null) {
            context ?: return
            val intent = Intent(context, TCActivity::class.java)
            data?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_tc

    private val viewModel: TCActivityViewModel by lazy {
        getViewModel(TCActivityViewModel::class.java)
    }

    private fun setupActions() {
        // Both controls start disabled. The checkbox is enabled only when the policy text is
        // non-empty, and the button only while the box is checked, so confirming needs a loaded
        // policy and a tick.
        findViewById<AppCompatButton>(ViewIds.confirmBT).isEnabled = false
        findViewById<MaterialCheckBox>(ViewIds.checkbox).isEnabled = false
        findViewById<AppCompatButton>(ViewIds.confirmBT).setOnSafeClickListener {
            // The agreement flag is written before branching, so every route records it.
            preferences.put("agreeTerm", true)
            // Obritra devices skip collecting the device identifiers and go straight to the main
            // screen.
            if (isObritraDevice()) {
                MainActivity.start(this)
                finish()
            } else {
                preferences.put("serial_number", getSerialNumber())
                val wifiMacAddress = getWifiMacAddress()
                // An empty MAC address is not written, so any value stored earlier under this key
                // is kept.
                if (wifiMacAddress.isNotEmpty()) {
                    preferences.put("wifi_mac_address", wifiMacAddress)
                }
                preferences.put("imei_slot1", getImei(0).toLong())
                preferences.put("imei_slot2", getImei(1).toLong())
                preferences.put("app_language_tag", this@TCActivity.getLanguageTag())

                // Vin-smart logins that have smart OTP go to MainActivity. Those without it open
                // AccountActivity with extra 0. All other logins open AccountActivity through its
                // launcher with no extras.
                if (preferences.getBoolean("is_vin_smart_login", false)) {
                    if (preferences.getBoolean("has_smart_otp")) {
                        MainActivity.start(this@TCActivity)
                        finish()
                    } else {
                        val data = bundleOf("extra" to 0)
                        val intent = Intent(this@TCActivity, AccountActivity::class.java).apply { putExtras(data) }
                        startActivity(intent)

                        finish()
                    }
                } else {
                    AccountActivity.start(this@TCActivity)
                    finish()
                }
            }
        }

        // Unticking the box disables the button again.
        findViewById<MaterialCheckBox>(ViewIds.checkbox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<AppCompatButton>(ViewIds.confirmBT).isEnabled = isChecked
        }
        findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            // Pull-to-refresh reloads only the policy, with the same argument 5 used elsewhere,
            // and does not fetch services again.
            viewModel.loadPolicyFromNetwork(5)
        }
    }

    private fun observeData() {
        viewModel.loadingEvent.observeNull(this) {
            // The progress layout shows only when the value is true, so both null and false hide
            // it.
            findViewById<LinearLayout>(ViewIds.progressLayout).visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.getPolicies().observeNull(this) { policies ->
            findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
            if (policies.isNullOrEmpty()) {
                findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
                // Only the first policy in the list is displayed.
                val content = policies.first().content.nullToEmpty()
                Timber.e("content = $content")

                // API 24 and above use the overload that takes a mode flag. Older versions use the
                // single-argument form.
                val originalText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(content)
                }
                // Non-empty policies can still render empty text. For example, null content
                // becomes an empty string and renders as empty, so the empty layout stays visible
                // and the checkbox stays disabled.
                val isEmptyContent = originalText.isNullOrEmpty()
                findViewById<TextView>(ViewIds.tvPolicy).apply {
                    this@TCActivity.findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = if (isEmptyContent) View.VISIBLE else View.GONE
                    this@TCActivity.findViewById<MaterialCheckBox>(ViewIds.checkbox).isEnabled = !isEmptyContent
                    text = originalText
                }
            }
        }
        viewModel.errorEvent.observeNull(this) { error ->
            if (error != null) {
                findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                val message = error.message.orEmpty()
                if (message.isNotEmpty()) {
                    Toasty.error(this@TCActivity, message).show()
                }
            }
        }
        viewModel.getServices().observeNull(this@TCActivity) { services ->
            if (services != null) {
                for (i in services.indices) {
                    if (services[i].cdnDomainName == "gateway") {
                        preferences.put("vsmLink", services[i].cdnDomainUrl)
                        break
                    }
                }
                viewModel.loadPolicyFromNetwork(5)
            }
        }
        // Plain Obritra devices other than BeePhone load the policy at once. All other devices read
        // viewModel.cdn first, and the policy loads after the services observer below runs.
        if (isObritraDevice()) {
            if (applicationContext.isBeePhone()) {
                viewModel.getCdn()
            } else {
                viewModel.loadPolicyFromNetwork(5)
            }
        } else {
            viewModel.getCdn()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        window.statusBarColor = getThemeColor(com.obritra.android.domain.R.attr.content_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // These flags ask for dark status-bar and navigation-bar icons on API 26 and above.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Listeners and disabled states are set before observeData starts any loading.
        setupActions()
        observeData()
    }

    override fun onBackPressed() {
        // Back always opens country selection and closes this screen, instead of returning to the
        // previous activity.
        SelectCountryActivity.Launcher.start(this)
        finish()
    }
}
