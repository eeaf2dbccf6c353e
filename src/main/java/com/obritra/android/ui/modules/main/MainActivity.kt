/*
 * Hosts the main screen, a four-page pager driven by a bottom navigation bar, with a notification
 * badge fed by a view model count. On each resume it stores device identifiers in preferences and
 * fetches the Firebase instance token. It also advances the activation stages that schedule or
 * cancel background work, refreshes remote config and checks for a forced update. The update
 * checks read the need_update preference, where 1 selects the optional prompt and 2 the forced
 * one, and both lead to showUpdateDialog. A broadcast receiver, registered in onCreateContent and
 * unregistered in onDestroy, reports log upload results and returns to the home tab on logout,
 * booking deletion or feedback dialog dismissal.
 */
package com.obritra.android.ui.modules.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obritra.android.base.BaseActivity
import com.obritra.android.platform.works.ActivateWarrantyWorker
import com.obritra.android.platform.works.ActiveNotificationWorker
import com.obritra.android.platform.works.QAWorker
import com.obritra.android.support.ui.MainPagerAdapter
import com.obritra.android.ui.modules.main.fragment.NotificationFragment
import com.obritra.android.util.getImei
import com.obritra.android.util.getLanguageTag
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getWifiMacAddress
import com.obritra.android.util.isConnected
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.observeNull
import com.obritra.android.util.showInMarket
import com.obritra.android.vsmartwarranty.R
import kotlinx.android.synthetic.main.activity_main.bottom_navigation
import kotlinx.android.synthetic.main.activity_main.viewPager
import kotlinx.android.synthetic.main.layout_bottom_nav_view_badge.tvNotificationBadge
import timber.log.Timber

/**
 * Screen setup happens in the onCreateContent and getLayoutResId overrides, so the supertype
 * decides when they run.
 */
class MainActivity : BaseActivity(), MainView {
    companion object {
        /**
         * Returns without doing anything for a null context; otherwise it starts the activity with
         * a plain intent carrying no extras.
         */
        fun start(context: Context?) {
            if (context == null) return

            val i = Intent(context, MainActivity::class.java)

            context.startActivity(i)
        }
    }

    /**
     * Created on first access, which happens when onCreateContent observes its count.
     */
    private val viewModel: MainCountViewModel by lazy { getViewModel(MainCountViewModel::class.java) }
    /**
     * Built lazily over the support fragment manager; setupViewPager attaches it and the
     * navigation listener asks it for the registered notification fragment.
     */
    private val mAdapter: MainPagerAdapter by lazy { MainPagerAdapter(supportFragmentManager)}
    /**
     * Kept so onConnectionChanged can dismiss the offline dialog once the network returns; null
     * until that dialog is first shown.
     */
    private var noInternetDialog: MaterialDialog? = null


        /**
         * Maps each menu id to a pager index: home 0, support 1, notifications 2, settings 3.
         * Unknown ids return false, so the bar does not mark them selected.
         */
        private fun setupBottomNav() {
        bottom_navigation
                .setOnNavigationItemSelectedListener { item ->

                    val nextTabPosition = when (item.itemId) {
                        R.id.navigation_home -> 0
                        R.id.navigation_support -> 1
                        R.id.navigation_notifications -> 2
                        R.id.navigation_settings -> 3
                        else -> return@setOnNavigationItemSelectedListener false
                    }

                    // Tapping the notifications tab while it is already shown scrolls its list to
                    // the top. The cast is nullable and any error from the lookup or scroll is
                    // ignored, so the tab switch below still happens.
                    if (viewPager.currentItem == nextTabPosition && nextTabPosition == 2) {
                        try {
                            (mAdapter.getRegisteredFragment(nextTabPosition) as? NotificationFragment)?.scrollToTop()
                        } catch (e: Throwable) {}
                    }

                    // Passing false turns off the scroll animation, so the page changes at once.
                    viewPager.setCurrentItem(nextTabPosition, false)

                    true
                }
    }

    /**
     * also stores the shown dialog in noInternetDialog. The positive button opens Wi-Fi settings
     * and the negative one only closes the dialog.
     */
    private fun showNoInternetDialog() {
        MaterialDialog(this).show {
            title(R.string.label_no_internet_connection)
            message(R.string.label_please_turn_on_internet_connection)
            positiveButton {
                openWifiSettings()
            }
            negativeButton {
                dismiss()
            }
        }.also {
            noInternetDialog = it
        }
    }

    /**
     * Runs on every resume. A forced flag (2) shows the dialog while the stored latest version
     * code is above 50317; otherwise it resets the flag to 0 so the check stops firing. Example:
     * need_update 2 with latest_version_code 50400 shows the dialog, while 50317 or a missing
     * value clears the flag.
     */
    private fun checkForceUpdate() {
        if (preferences.getInt("need_update", 0) == 2) {
            if (preferences.getInt("latest_version_code", 50317) > 50317) {
                showUpdateDialog()
            } else {
                preferences.put("need_update", 0)
            }
        }
    }
    /**
     * Follows the same rule as checkForceUpdate but for the optional flag (1). It runs only from
     * onCreateContent, so the optional prompt appears once per activity creation rather than on
     * each resume.
     */
    private fun checkOptionalUpdate() {
        if (preferences.getInt("need_update", 0) == 1) {
            if (preferences.getInt("latest_version_code", 50317) > 50317) {
                showUpdateDialog()
            } else {
                preferences.put("need_update", 0)
            }
        }
    }

    /**
     * Called at the start of onResume and again when the token task completes. The MAC address is
     * written only when non-empty, so a blank result never replaces an earlier value. Both IMEI
     * slots are stored as Long values.
     */
    private fun saveDeviceInfo() {
        preferences.put("serial_number", getSerialNumber())
        getWifiMacAddress().also {
            if (it.isNotEmpty()) {
                preferences.put("wifi_mac_address", it)
            }
        }
        preferences.put("imei_slot1", getImei(0).toLong())
        preferences.put("imei_slot2", getImei(1).toLong())
        preferences.put("app_language_tag", getLanguageTag())
    }

    private fun showBadge(count: Int) {
        var badge = bottom_navigation.findViewById<View>(R.id.tvNotificationBadge)
        if (badge == null) {
            // The badge layout is attached to the third bottom navigation item on first use
            val v = bottom_navigation.getChildAt(0) as BottomNavigationMenuView
            val itemView =  v.getChildAt(2) as BottomNavigationItemView
            LayoutInflater.from(this).inflate(R.layout.layout_bottom_nav_view_badge, itemView, true)
        }

        // A count of zero or less hides the badge; a null count arrives here as 0 from the
        // observer in onCreateContent.
        tvNotificationBadge.text = count.toString()
        tvNotificationBadge.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    private fun checkActivation() {
        // An inactive device (Obritra devices only) goes through stages. Before enough_4_Hours is
        // set, device info is saved for QA. After that, the first resume records
        // activate_datetime, where 0 means unset. Later resumes enqueue the warranty and
        // notification workers. Otherwise, all tagged work is cancelled.
        if (!preferences.getBoolean("is_activate", false) && isObritraDevice()) {
            if (preferences.getBoolean("enough_4_Hours", false)) {
                val activeTime = preferences.getLong("activate_datetime")
                if (0L == activeTime) {
                    preferences.put("activate_datetime", System.currentTimeMillis())
                } else {
                    ActivateWarrantyWorker.Scheduler.enqueue(this)
                    ActiveNotificationWorker.enqueue(this)
                }
            } else {
                QAWorker.enqueue(this)
            }
        } else {
            // Cancelling runs on each resume once the device is activated or is not an Obritra
            // device, and it does nothing for a tag with no queued work.
            WorkManager.getInstance(this).cancelAllWorkByTag("qa_worker_tag")
            WorkManager.getInstance(this).cancelAllWorkByTag("activate_warranty_tag")
            WorkManager.getInstance(this).cancelAllWorkByTag("remind_turn_on_network_tag")
        }
    }

    /**
     * Device info is saved before the activation check. The token listener runs later and saves
     * the info again before it stores the token. The final check closes the screen for a
     * non-Obritra device that lacks the is_vin_smart_login flag.
     */
    override fun onResume() {
        super.onResume()
        saveDeviceInfo()
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                saveDeviceInfo()
                if (!task.isSuccessful) {
                    Timber.d(task.exception)
                    return@addOnCompleteListener
                }
                // Get new Instance ID token
                preferences.put("fcm_token", task.result?.token.orEmpty())
                Timber.tag("FCM").d(preferences.getString("fcm_token").orEmpty())
            }
        checkActivation()
        setupRemoteConfig()
        checkForceUpdate()
        if (!isObritraDevice() && !preferences.getBoolean("is_vin_smart_login", false)) {
            finish()
        }
    }

    /**
     * Holds the last built update dialog, so a new call can dismiss one that is still showing
     * before it builds another.
     */
    private var updateDialog: MaterialDialog? = null
    @SuppressLint("CheckResult")
    fun showUpdateDialog() {
        if (updateDialog != null && updateDialog!!.isShowing) {
            updateDialog!!.dismiss()
        }
        // Any other need_update value shows nothing.
        if (preferences.getInt("need_update", 0) == 1
            || preferences.getInt("need_update", 0) == 2) {
            val forceUpdate = preferences.getInt("need_update", 0) == 2
            val messageRes = if (forceUpdate) R.string.label_force_update_message else R.string.label_need_update_message
            // The labels are wrapped in font tags and passed through Html.fromHtml to colour the
            // button text. The API branch uses the flag-taking overload on N and above and the
            // older single-argument form below it.
            val ok = "<font color='#4576EE'>" +
                    this.resources.getString(R.string.label_ok) +
                    "</font>"
            val cancel =  "<font color='#4576EE'>" +
                    this.resources.getString(R.string.label_cancel) +
                    "</font>"

            MaterialDialog(this).apply {
                title(R.string.label_notices)
                message(messageRes)
                // A forced update cannot be dismissed by back or an outside touch, and either
                // button then finishes the activity.
                cancelable(!forceUpdate)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The positive button opens the store listing. For an optional update with the
                    // box ticked, it also resets need_update to 0 so checkOptionalUpdate stops
                    // prompting.
                    positiveButton(text = Html.fromHtml(ok, Html.FROM_HTML_MODE_LEGACY)) {
                        showInMarket(packageName)
                        if (forceUpdate) {
                            finish()
                        } else if (it.isCheckPromptChecked()) {
                            preferences.put("need_update", 0)
                        }
                    }
                    negativeButton(text = Html.fromHtml(cancel, Html.FROM_HTML_MODE_LEGACY)) {
                        it.dismiss()
                        if (forceUpdate) {
                            finish()
                        } else if (it.isCheckPromptChecked()) {
                            preferences.put("need_update", 0)
                        }
                    }
                    updateDialog = this
                } else {
                    positiveButton(text = Html.fromHtml(ok)) {
                        showInMarket(packageName)
                        if (forceUpdate) {
                            finish()
                        } else if (it.isCheckPromptChecked()) {
                            preferences.put("need_update", 0)
                        }
                    }
                    negativeButton(text = Html.fromHtml(cancel)) {
                        it.dismiss()
                        if (forceUpdate) {
                            finish()
                        } else if (it.isCheckPromptChecked()) {
                            preferences.put("need_update", 0)
                        }
                    }
                    updateDialog = this
                }
                if (!forceUpdate) {
                    // The do-not-show-again box appears only for optional updates. Its state is
                    // read in the button callbacks through isCheckPromptChecked, so this listener
                    // is left empty.
                    checkBoxPrompt(res = R.string.label_not_show_again) { }
                }
            }
            updateDialog?.show()
            updateDialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rate_dialog)
        }
    }

    /**
     * Runs on every resume; Firebase serves cached values unless 4200 seconds (70 minutes) have
     * passed since the last fetch. The listener is bound to this activity, and it logs the
     * activated need_update and update_version_code on success, or a failure message.
     */
    private fun setupRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val mFirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .setMinimumFetchIntervalInSeconds(4200)
            .build()
        mFirebaseRemoteConfig.setConfigSettings(mFirebaseRemoteConfigSettings)
        // These XML defaults apply until a fetch activates remote values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val updated = mFirebaseRemoteConfig.getLong("need_update")
                    val versionCode = mFirebaseRemoteConfig.getLong("update_version_code")
                    Timber.tag("FBRMCF").d("Fetch and activate succeeded needupdate:$updated--version code: $versionCode")
                } else {
                    Timber.tag("FBRMCF").d("Fetch failed")
                }

            }
    }

    private fun setupViewPager() {
        // A limit of 4 covers all three off-screen pages of the four-tab pager, so each page stays
        // alive once it has been created.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = mAdapter
    }

    override fun onCreateContent(savedInBundle: Bundle?) {
        // The optional update check runs before the pager and navigation are set up.
        // setupViewPager must come before setupBottomNav because the navigation listener switches
        // viewPager pages.
        checkOptionalUpdate()

        setupViewPager()
        setupBottomNav()

        // The dialog appears only when the device is not activated and is offline.
        // onConnectionChanged dismisses it once connectivity returns.
        if (!preferences.getBoolean("is_activate", false) && !isConnected) {
            showNoInternetDialog()
        }

        // observeNull passes nullable counts; a null count is shown as 0, which hides the badge.
        viewModel.count.observeNull(this) { showBadge(it ?: 0) }

        // The receiver is stored in the field that onDestroy later unregisters.
        actionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when(intent.action) {
                    "com.obritra.android.vsmartwarranty.UPLOAD_LOG" -> {
                        try {
                            // The boolean extra marks success, and a missing extra counts as
                            // failure. Either result then clears is_running_get_log.
                            if (intent.getBooleanExtra("extra", false)) {
                                val toast = Toast(context)
                                displayToast(toast, getString(R.string.label_upload_log_success))
                            } else {
                                showLongToast(R.string.label_upload_log_failed)
                            }
                            preferences.put("is_running_get_log", false)
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }

                    }
                    "com.obritra.android.vsmartwarranty.LOGOUT_ACCOUNT",
                    "com.obritra.android.vsmartwarranty.DELETE_BOOKING",
                    "com.obritra.android.vsmartwarranty.DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG" -> {
                        // Setting selectedItemId also fires the navigation listener, which maps
                        // home back to index 0.
                        viewPager.setCurrentItem(0, false)
                        bottom_navigation.selectedItemId = R.id.navigation_home
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.obritra.android.vsmartwarranty.UPLOAD_LOG")
        filter.addAction("com.obritra.android.vsmartwarranty.LOGOUT_ACCOUNT")
        filter.addAction("com.obritra.android.vsmartwarranty.DELETE_BOOKING")
        filter.addAction("com.obritra.android.vsmartwarranty.DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG")
        // This receiver is registered here and unregistered in onDestroy. It hears the app's own
        // broadcasts only, which Android 13 and later require to be said.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(actionReceiver, filter)
        }
    }

    private var actionReceiver : BroadcastReceiver? = null

    override fun openWifiSettings(savedInBundle: Bundle?) {
        // Starts the system Wi-Fi settings screen on top of this activity.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Replaces the toast's view with the custom_toast layout showing msg. It is used for the
     * upload success message, while failure uses showLongToast.
     */
    private fun displayToast(toast: Toast, msg: String) {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.custom_toast,
        findViewById<ViewGroup>(R.id.toastLayout))
        val text = layout.findViewById<AppCompatTextView>(R.id.toastText)
        text.text = msg
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateContent.
        unregisterReceiver(actionReceiver)
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_main

    override fun onConnectionChanged(isConnected: Boolean) {
        super.onConnectionChanged(isConnected)

        // Only a reconnect is handled, by dismissing the offline dialog if one exists. Losing the
        // network again does not reopen it, because that dialog is shown only from
        // onCreateContent.
        if (isConnected) {
            noInternetDialog?.dismiss()
        }
    }
}
