/*
 * Fills a read-only device information screen from Build.MODEL, from IMEI, serial and Wi-Fi MAC
 * lookups on the hosting activity, and from warranty dates kept in prefs. Each non-empty MAC
 * address that is read is cached in prefs, and the view always shows the cached value, so a later
 * empty read still displays the last known address. The number of phone slots decides which IMEI
 * rows stay visible. This screen uses no view model.
 */
package com.obritra.android.ui.modules.product.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.util.formatDate
import com.obritra.android.util.getImei
import com.obritra.android.util.getPhoneCount
import com.obritra.android.util.getSerialNumber
import com.obritra.android.util.getWifiMacAddress
import com.obritra.android.vsmartwarranty.R

class SmartPhoneInfoFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_smartphone_info
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_device_information)
        bindDeviceInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDeviceInfo() {
        // Each value is written after a leading space. If activity is null, the text becomes a
        // space followed by null.
        requireView().findViewById<AppCompatTextView>(ViewIds.deviceName).text = " ${Build.MODEL}"
        requireView().findViewById<AppCompatTextView>(ViewIds.deviceIMEI1).text = " ${activity?.getImei(0)}"
        requireView().findViewById<AppCompatTextView>(ViewIds.deviceIMEI2).text = " ${activity?.getImei(1)}"
        requireView().findViewById<AppCompatTextView>(ViewIds.serialNumber).text =
            " ${activity?.getSerialNumber()}"
        val wiFiAddress = activity?.getWifiMacAddress()
        if(wiFiAddress!!.isNotEmpty()) {
            prefs.put("wifi_mac_address", wiFiAddress)
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.macAddress).text = " ${prefs.getString("wifi_mac_address").orEmpty()}"

        // A null activity counts as one slot. With 0 slots, both IMEI rows are hidden. With 1
        // slot, the first row gets the plain IMEI label and the second row is hidden. With 2 or
        // more slots, no branch matches and both rows stay as laid out.
        when (activity?.getPhoneCount() ?: 1) {
            0 -> {
                requireView().findViewById<ConstraintLayout>(ViewIds.deviceIMEI1Group).isGone = true
                requireView().findViewById<ConstraintLayout>(ViewIds.deviceIMEI2Group).isGone = true
            }
            1 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.deviceIMEI1Title).text =
                    activity?.getString(com.obritra.android.domain.R.string.label_imei)
                requireView().findViewById<ConstraintLayout>(ViewIds.deviceIMEI2Group).isGone = true
            }
        }
        // Dates are shown only when both stored values are non-zero. A negative value passes this
        // check but is then written as a single space, while a zero in either value empties both
        // fields.
        if(prefs.getLong("start_date") != 0L && prefs.getLong("expire_date") != 0L) {
            requireView().findViewById<AppCompatTextView>(ViewIds.activateDate).text =
                if (prefs.getLong("start_date") > 0) " ${prefs.getLong("start_date").formatDate()}" else " "
            requireView().findViewById<AppCompatTextView>(ViewIds.expireDate).text =
                if (prefs.getLong("expire_date") > 0) " ${prefs.getLong("expire_date").formatDate()}" else " "
        }else{
            requireView().findViewById<AppCompatTextView>(ViewIds.activateDate).text = ""
            requireView().findViewById<AppCompatTextView>(ViewIds.expireDate).text = ""
        }
    }

    /**
     * Returns null because this screen has no view model.
     */
    override fun getViewModelClass(): BaseViewModel? {
        return null
    }
}
