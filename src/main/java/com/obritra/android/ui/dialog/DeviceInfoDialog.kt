/*
 * Shows one product's details, read-only, in a cancelable dialog. onCreate inflates the device
 * info layout, then initViews copies the name, serial number, both dates, MAC address and both
 * IMEIs from model into their text views. It also shows or hides the two IMEI rows according to
 * hasDualImei, and the close text only dismisses the dialog.
 */
package com.obritra.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.domain.R
import com.obritra.android.util.formatDate
import com.obritra.android.util.setOnSafeClickListener

class DeviceInfoDialog(
    context: Context,
    private val model: ProductModel,
    private val hasDualImei: Boolean
) : Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)


        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.fragment_device_info, null))
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(ViewIds.deviceName).text = model.name
        findViewById<TextView>(ViewIds.serialNumber).text = model.serialNumber
        // A date of zero or below counts as unset and is shown as the no-value label, and any
        // positive value goes through formatDate. For example, 0L yields the label rather than a
        // formatted date, and expireDate below is handled the same way.
        val activateDate = if (model.activateDate <= 0L){
            context.getString(R.string.label_has_no_value)
        } else model.activateDate.formatDate()
        findViewById<TextView>(ViewIds.activateDate).text = activateDate
        val expireDate = if (model.expireDate <= 0L){
            context.getString(R.string.label_has_no_value)
        } else model.expireDate.formatDate()
        findViewById<TextView>(ViewIds.expireDate).text = expireDate
        findViewById<TextView>(ViewIds.macAddress).text = model.macAddress
        findViewById<TextView>(ViewIds.deviceIMEI1).text = model.imei
        findViewById<TextView>(ViewIds.deviceIMEI2).text = model.imei2

        // Both IMEI rows follow the same flag, so when hasDualImei is false both rows are gone,
        // even though their texts were set above.
        findViewById<RelativeLayout>(ViewIds.deviceIMEI1Layout).visibility = if (hasDualImei) {
            View.VISIBLE
        } else View.GONE


        findViewById<RelativeLayout>(ViewIds.deviceIMEI2Layout).visibility = if (hasDualImei) {
            View.VISIBLE
        } else View.GONE

        findViewById<AppCompatTextView>(ViewIds.txt_close_dialog).setOnSafeClickListener {
            dismiss()
        }
    }
}
