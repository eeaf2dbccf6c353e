/*
 * Shows the details of one product passed in the fragment arguments and lets the user either
 * activate its warranty or request an owner change. The parcelable under "extra3_id" fills the
 * text fields, while the int under "extra6_id" together with the product's isActive flag decides
 * which action button is visible. Button taps send requests through ProductInfoViewModel, and the
 * observers registered at the end of setupViews react to the results. A finished activation ends
 * the activity with RESULT_OK, a successful owner change navigates to changeOwnerResultFragment,
 * and loading state and errors drive the progress indicator and a toast.
 */
package com.obritra.android.ui.modules.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.AddProductResponse
import com.obritra.android.domain.repository.services.ChangeOwnerRequest
import com.obritra.android.domain.repository.services.ProductActivateWarrantyRequest
import com.obritra.android.util.formatDate
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.formatPhone
import com.obritra.android.vsmartwarranty.R as AppR

class ProductInfoFragment : BaseFragment() {

    /**
     * The lazy view model is created on the first call here, so the base class and the observers
     * share the same instance.
     */
    override fun getViewModelClass(): BaseViewModel? = viewModel

    private val viewModel by lazy {
        getViewModel(ProductInfoViewModel::class.java) as ProductInfoViewModel
    }

    /**
     * This is null when arguments are missing; every use goes through ?., so fields then show
     * empty text and both click handlers do nothing.
     */
    private val info by lazy {
        arguments?.getParcelable<AddProductResponse?>("extra3_id")
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent status behaves like 0, which is the
     * value that allows the activation button.
     */
    private val addStatus by lazy {
        arguments?.getInt("extra6_id") ?: 0
    }

    override fun getLayoutId(): Int {
        return AppR.layout.fragment_device_infomation
    }


    override fun setupViews(view: View, saveInstance: Bundle?) {
        setupToolbar(R.string.label_device_information)

        view.findViewById<TextView>(ViewIds.edt_device_name).text =
            info?.deviceName.nullToEmpty()
        view.findViewById<TextView>(ViewIds.edt_device_imei).text =
            info?.imei1.nullToEmpty()
        // A start date of 0 and a missing date both show the "no value" label; any other value is
        // passed through formatDate.
        val date = when {
            info?.startDate == 0L -> context?.getString(R.string.label_has_no_value)
            info?.startDate == null -> context?.getString(R.string.label_has_no_value)
            else -> info?.startDate?.formatDate()
        }

        view.findViewById<TextView>(ViewIds.edt_device_active_date).text = date

        view.findViewById<TextView>(ViewIds.edt_device_phone).text =
            info?.ownerPhoneNumber.nullToEmpty().formatPhone()

        view.findViewById<TextView>(ViewIds.edt_device_email).text =
            info?.ownerEmail.nullToEmpty()

        val img = view.findViewById<AppCompatImageView>(ViewIds.img_device)
        img.setImageResource(R.drawable.ic_device_tv)

        // Button visibility changes only when info exists; otherwise both buttons keep the
        // visibility set in the layout.
        info?.let {
            // The owner-change button is shown only when addStatus is 400019 and the product is
            // active, and is gone in every other case.
            view.findViewById<AppCompatButton>(ViewIds.btn_request_change_owner).visibility =
                if (addStatus == 400019 && it.isActive) View.VISIBLE else View.GONE

            // For an inactive product with status 0, the activation button is shown and the owner
            // email and phone rows are hidden.
            if (addStatus == 0 && !it.isActive) {
                view.findViewById<AppCompatButton>(ViewIds.btn_request_warranty_active).visibility =
                    View.VISIBLE
                view.findViewById<AppCompatTextView>(ViewIds.txt_device_email).visibility =
                    View.GONE
                view.findViewById<TextView>(ViewIds.edt_device_email).visibility =
                    View.GONE
                view.findViewById<AppCompatTextView>(ViewIds.txt_device_phone).visibility =
                    View.GONE
                view.findViewById<TextView>(ViewIds.edt_device_phone).visibility =
                    View.GONE
            }
        }

        // The activation date sent is the current time passed through formatDate, together with
        // the product id.
        view.findViewById<AppCompatButton>(ViewIds.btn_request_warranty_active).setOnSafeClickListener {
            info?.let {
                viewModel.activeProduct(
                    ProductActivateWarrantyRequest(
                        activeDate = System.currentTimeMillis().formatDate(),
                        id = it.id
                    )
                )
            }
        }

        // The request uses serialNumber as imeiOrSerial, not the imei1 shown on screen.
        view.findViewById<AppCompatButton>(ViewIds.btn_request_change_owner).setOnSafeClickListener {
            info?.let {
                viewModel.changeProductOwner(
                    ChangeOwnerRequest(
                        imeiOrSerial = it.serialNumber,
                        deviceDetailId = it.id
                    )
                )
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            showProgress(it)
        }

        // On activation, the activity finishes with "extra" 0 so the caller can tell this result
        // apart from the value 1 that ChangeOwnerResultFragment sends.
        viewModel.activateResult.observeNotNull(viewLifecycleOwner) {
            it.runOnce {
                val intent = Intent()
                intent.putExtras(bundleOf("extra" to 0))
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }

        viewModel.ownerChangeResult.observeNotNull(viewLifecycleOwner) {
            // Navigation happens only when the carried boolean is true; false leaves this screen
            // open.
            it.runOnce { isUtility ->
                if (isUtility) findNavController().navigate(AppR.id.changeOwnerResultFragment)
            }
        }

        // The error message is a list joined line by line into one toast, and an empty list shows
        // nothing.
        viewModel.errors.observeNull(viewLifecycleOwner) {
            it?.message?.let { error ->
                if (error.isNotEmpty()) showShortToast(error.joinToString("\n"))
            }
        }
    }

}
