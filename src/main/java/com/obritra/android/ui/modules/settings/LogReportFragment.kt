/*
 * Short log report screen: one free-text field becomes the description of a DeviceLogModel, which
 * is queued for upload through UploadLogWorker. The send button is enabled only while the field is
 * non-empty. Sending also needs a stored "wifi_mac_address" preference; without it a toast is
 * shown and nothing is queued. The toolbar menu leads to the advanced report form.
 */
package com.obritra.android.ui.modules.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.work.workDataOf
import com.google.android.material.textfield.TextInputEditText
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.repository.services.DeviceLogModel
import com.obritra.android.platform.works.UploadLogWorker
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.toJson
import com.obritra.android.vsmartwarranty.R

class LogReportFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_log_report

    override fun getViewModelClass(): BaseViewModel? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Menu items other than advanceLogReport are ignored.
        setupToolbar(R.string.label_log_report_title, R.menu.menu_fragment_send_report) {
            when (it.itemId) {
                R.id.advanceLogReport -> {
                    findNavController().navigate(R.id.advanceLogReportFragment)
                }
                else -> { /*NO-OP*/ }
            }
        }

        setupListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun setupListeners() {
        // The button starts disabled because the watcher below reacts only to edits.
        requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).apply {
            isEnabled = false
        }

        requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).setOnSafeClickListener {

            // A report can only be sent once the device's Wi-Fi MAC address is known
            if (prefs.getString("wifi_mac_address").isNullOrEmpty().not()) {
                val report = requireView().findViewById<TextInputEditText>(R.id.etReport).text.toString()
                UploadLogWorker.enqueue(
                    context,
                    workDataOf("extra" to DeviceLogModel(description = report).toJson())
                )
                // This closes the hosting activity, not just this fragment.
                activity?.finish()
            } else {
                showShortToast(R.string.label_can_not_send_log)
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.etReport).apply {
            this.addTextChangedListener(object : TextWatcher {
                // Emptiness is checked again on every edit. For example, deleting the last
                // character disables the button again.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).apply {
                        this.isEnabled = requireView().findViewById<TextInputEditText>(R.id.etReport).text.toString().isNotEmpty()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
    }
}
