/*
 * Offers two ways to identify a product for the group passed in the arguments: scanning a QR code
 * in ScanQRCodeActivity or navigating to inputSerialFragment2. The scan result comes back through
 * onActivityResult, which parses the JSON payload for a serial and passes it to
 * LookupProductViewModel.addProduct. Product results follow the same navigation rule as the
 * manual-entry screen, and errors appear as a toast.
 */
package com.obritra.android.ui.modules.product.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obritra.android.base.BaseFragment
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.ui.modules.product.viewmodel.LookupProductViewModel
import com.obritra.android.ui.modules.qrcode.ScanQRCodeActivity
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import javax.inject.Inject
import com.obritra.android.domain.R as DomainR

class LookupProductFragment : BaseFragment() {

    private val groupId: String by lazy { arguments?.getString("extra") ?: "" }
    private val groupName: String by lazy { arguments?.getString("extra2_id") ?: "" }

    private val viewModel by lazy { getViewModel(LookupProductViewModel::class.java) }


    override fun getViewModelClass() = viewModel

    @Inject
    lateinit var gson: Gson

    override fun getLayoutId() = R.layout.fragment_lookup_device

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        //setup toolbars
        setupToolbar(DomainR.string.label_lookup)

        // Both buttons share one bundle holding the group id and name. The scanner gets it as
        // intent extras and the serial entry destination gets it as arguments.
        val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName)
        requireView().findViewById<AppCompatButton>(R.id.btn_scan_qr).setOnSafeClickListener {
            val intent = Intent(activity, ScanQRCodeActivity::class.java)
            intent.putExtras(bundle)
            // Request code 10001 must match the check in onActivityResult, or the scan result is
            // ignored.
            startActivityForResult(intent, 10001)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_input_serial).setOnSafeClickListener {
            findNavController().navigate(R.id.inputSerialFragment2, bundle)
        }

        observeResults()
    }

    private fun observeResults() {
        viewModel.productResult.observeNotNull(viewLifecycleOwner) {
            it.runOnce { result ->
                val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName,
                    "extra3_id" to result.data, "extra4_id" to true, "extra6_id" to result.code)

                // Code 0 leads to confirmSmartOtpFragment3 and any other code to
                // productInfoFragment, with the result data and code passed along in the bundle.
                if (result.code == 0) {
                    findNavController().navigate(R.id.confirmSmartOtpFragment3, bundle)
                } else {
                    findNavController().navigate(R.id.productInfoFragment, bundle)
                }
            }
        }


        viewModel.errorResult.observeNotNull(viewLifecycleOwner) {
            it.runOnce { result ->
                showShortToast(result.message.first())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<AppCompatButton>(R.id.btn_scan_qr).isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is handled; a cancelled scan or a null intent
        // leaves the screen unchanged.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // The scanner returns its text under "extra"; a missing value becomes an empty string
            // and is left to the parser.
            val info: String = data.extras?.getString("extra", "") ?: ""
            try {
                // The scanned QR content is a JSON object holding the serial number
                val serialNumber: Map<String, String> = gson.fromJson(info, object : TypeToken<Map<String, String>>() {}.type)
                // For example, {"SerialNumber":"ABC123"} yields "ABC123". A payload without that
                // key yields null, which TextUtils.isEmpty treats as empty, so the no-information
                // toast is shown.
                val serial = serialNumber["SerialNumber"]
                if (!TextUtils.isEmpty(serial)) {
                    val request = AddProductRequest(serial)
                    viewModel.addProduct(request)
                } else {
                    showShortToast(DomainR.string.label_no_information)
                }
            } catch (ex: Exception) {
                // Any exception from parsing, such as text that is not a JSON object of strings,
                // ends in the same toast as a missing serial and does not escape the result
                // callback.
                showShortToast(DomainR.string.label_no_information)
            }
        }
    }

}
