/*
 * Offers warranty activation by SMS or over the internet, or shows a guide when neither applies.
 * onCreate inflates the layout, blocks dismissal by outside taps and calls updateViewVisibility
 * once. That method uses SIM presence, supported network codes and isConnected() to choose the
 * visible views, then wires each button. Every button finishes the activity: SMS hands off to the
 * SMS app, online activation cancels tagged work and enqueues ActivateWarrantyWorker, and the
 * guide's OK opens Wi-Fi settings and enqueues ShowInstantActivePopupWorker.
 */
package com.obritra.android.ui.modules.activate

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.provider.Telephony

import androidx.core.view.isVisible
import androidx.work.WorkManager

import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.R as RDomain
import com.obritra.android.platform.works.ActivateWarrantyWorker
import com.obritra.android.platform.works.ShowInstantActivePopupWorker
import com.obritra.android.util.getMccList
import com.obritra.android.util.isConnected
import com.obritra.android.util.isSimAvailable
import com.obritra.android.util.getRegionCode
import com.obritra.android.util.containsSupportedMcc
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_activate_warranty.*

class ActivateWarrantyActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var prefs: AppPreferences

    // Opens a compose screen addressed to mobileNumber, both as an smsto: URI and as a
    // "+"-prefixed address extra; for example, 0 gives "smsto:0" and "+0". The user still has to
    // send the message.
    @SuppressLint("ObsoleteSdkInt")
    private fun sendActivationSms(mobileNumber: Int) {

        // The body is "OBRITRA", the slot-1 IMEI stored in prefs and the device model, separated by
        // spaces.
        val message = "OBRITRA ${prefs.getLong("imei_slot1")} ${Build.MODEL}"

        val sendMsg = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$mobileNumber")).apply {
            putExtra("address", "+$mobileNumber")
            putExtra("sms_body", message)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A null default package leaves the intent open to any SMS handler.
                Telephony.Sms.getDefaultSmsPackage(this@ActivateWarrantyActivity)?.let {
                    setPackage(it)
                }
            }
        }

        startActivity(sendMsg)
    }

    private fun updateViewVisibility() {
        val mobileNumbers = getMccList()
        val notOtw = containsSupportedMcc(mobileNumbers)
        val simExists = isSimAvailable()
        val notConnected = isConnected()

        smsActivateTV.isVisible = (simExists && notOtw)
        smsFeeTV.isVisible = (simExists && notOtw)
        internetActivateTV.isVisible = notConnected

        // For example, a present SIM with an unsupported MCC and isConnected() returning false
        // gives false, so only the guide layout shows.
        var activated = (simExists && notOtw) || notConnected
        activationLayout.isVisible = activated
        guideLayout.isVisible = !activated

        // Above P means API 29 and later, which get the _q guide text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            guidelineTV2.text = getString(RDomain.string.label_warranty_activate_guide_2_q)
        } else {
            guidelineTV2.text = getString(RDomain.string.label_warranty_activate_guide_2)
        }

        // Send the activation SMS to the number mapped from the first network code
        smsActivateTV.setOnSafeClickListener {
            // An empty MCC list sends 0 as the number.
            val nwCode = mobileNumbers.firstOrNull()?.let { getRegionCode(it) } ?: 0
            sendActivationSms(nwCode)
            finish()
        }

        // Drop pending activation work and start an online activation right away
        internetActivateTV.setOnSafeClickListener {
            WorkManager.getInstance(this).cancelAllWorkByTag("activate_warranty_tag")
            prefs.put("already_show_active_error", false)

            // Only the first activation time is stored; a nonzero value is never overwritten here.
            if (0L == prefs.getLong("activate_datetime"))
                prefs.put("activate_datetime", System.currentTimeMillis())

            ActivateWarrantyWorker.enqueue(this, isInstantActive = true)
            finish()
        }

        ignoreTV.setOnSafeClickListener {
            finish()
        }

        okTV.setOnSafeClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            // The flag is cleared before the popup worker is enqueued.
            prefs.put("showed_instance_active_popup", false)
            ShowInstantActivePopupWorker.enqueue(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_warranty)
        setFinishOnTouchOutside(false)

        updateViewVisibility()
    }
}
