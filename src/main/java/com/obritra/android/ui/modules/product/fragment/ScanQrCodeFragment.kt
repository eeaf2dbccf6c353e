/*
 * Shows a QR scan screen whose button passes the product group id under "extra" to the device info
 * destination. There is no view model, so getViewModelClass returns null.
 */
package com.obritra.android.ui.modules.product.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.R
import com.obritra.android.util.setOnSafeClickListener

class ScanQrCodeFragment : BaseFragment() {
    /**
     * Read with getInt, so callers must store an Int under "extra". Missing arguments or a missing
     * key give 0.
     */
    private val productGroupId by lazy { arguments?.getInt("extra") ?: 0 }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        setupToolbar(R.string.label_scan_qr)

        requireView().findViewById<AppCompatButton>(ViewIds.btn_scan_qr_code).setOnSafeClickListener {
            val bundle = bundleOf("extra" to productGroupId)
            findNavController().navigate(com.obritra.android.vsmartwarranty.R.id.deviceInfoFragment, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): BaseViewModel? = null

    override fun getLayoutId(): Int = com.obritra.android.vsmartwarranty.R.layout.fragment_scan_qrcode
}
