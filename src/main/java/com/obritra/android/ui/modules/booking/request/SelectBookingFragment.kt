/*
 * Lets the user start an online or offline warranty booking for a product group and offers
 * shortcuts to call, email or message support. The group id, smartphone flag and product id come
 * from the fragment arguments. Each booking button stores its type in bookingType and asks the
 * view model for a new booking with the group id. The contact data used by the support buttons
 * comes from careServiceLiveData. makeBookingLiveData returns the booking id, which moves the user
 * to the device-info screen or shows an error toast.
 */
package com.obritra.android.ui.modules.booking.request

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.sendEmail
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.startAddGoogleAccount
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class SelectBookingFragment: BaseFragment(){
    private val viewModel : CareServiceViewModel by lazy {
        getViewModel(CareServiceViewModel::class.java)
    }

    /**
     * With no arguments this is an empty string, which is still sent to makeNewBooking and
     * forwarded under "extra".
     */
    private val productGroupId: String by lazy {
        arguments?.getString("extra") ?: ""
    }

    private val productGroupName: String by lazy {
        arguments?.getString("extra2_id") ?: ""
    }

    /**
     * Defaults to false, so the offline button stays visible when the flag is absent.
     */
    private val productGroupIsSmartPhone: Boolean by lazy {
        arguments?.getBoolean("extra4_id") ?: false
    }

    private val productId: String by lazy {
        arguments?.getString("extra5_id") ?: ""
    }


    private val accountManager: AccountManager by lazy {
        AccountManager.get(context)
    }
    /**
     * Stays null until careServiceLiveData emits, so a support tap before then falls back to an
     * empty phone number or email.
     */
    private var careServiceModel: CareServiceModel? = null
    // 3 = online registration, 4 = offline registration
    private var bookingType = 3

    override fun getViewModelClass(): BaseViewModel = viewModel

    /**
     * Lint's MissingPermission check is suppressed for the getAccountsByType call in the email
     * handler.
     */
    @SuppressLint("MissingPermission")
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_register_warranty)
        Timber.d("group id : $productGroupId")
        requireView().findViewById<AppCompatTextView>(ViewIds.callSupportTV).setOnSafeClickListener{
            kotlin.runCatching {
                // first() throws on an empty list; the inner runCatching turns that into null, so
                // the dialer opens with "tel:" and no number.
                val phoneNumber = kotlin.runCatching { careServiceModel?.phoneSupport?.first() }.getOrNull() ?: ""
                // The outer runCatching discards any exception from startActivity, such as when no
                // app handles ACTION_DIAL.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
            }
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.emailSupportBT).setOnSafeClickListener {
            kotlin.runCatching {
                val accounts = accountManager.getAccountsByType("com.google")
                // With no Google account on the device, the user is sent to add one instead of
                // composing an email.
                if(accounts.isNotEmpty()){
                    this@SelectBookingFragment.context?.sendEmail(careServiceModel?.emailSupport ?: "")
                }else {
                    this@SelectBookingFragment.context?.startAddGoogleAccount()
                }
            }
        }


        requireView().findViewById<AppCompatTextView>(ViewIds.messageSupportBT).setOnSafeClickListener{
            kotlin.runCatching {
                val uri = Uri.parse("http://m.me/YOUR_PAGE_ID")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.onlineRegisterBT).setOnSafeClickListener {
            // Set before the request so the result observer forwards the matching type to the next
            // screen.
            bookingType = 3
            viewModel.makeNewBooking(3, productGroupId)
        }

        // Smartphone groups hide the offline button, which leaves only online booking.
        requireView().findViewById<AppCompatButton>(ViewIds.offlineRegisterBT).isVisible  = !productGroupIsSmartPhone

        requireView().findViewById<AppCompatButton>(ViewIds.offlineRegisterBT).setOnSafeClickListener{
            bookingType = 4
            viewModel.makeNewBooking(4, productGroupId)
        }

        viewModel.careServiceLiveData.observeNotNull(viewLifecycleOwner){
            careServiceModel = it
        }

        viewModel.makeBookingLiveData.observeNotNull(viewLifecycleOwner){
            // For example, id 12 navigates with 12 under "extra3_id", while 0 or any negative id
            // shows the toast instead.
            it?.runOnce { id ->
                if(id > 0L) {
                    // The next screen's bundle reuses key names with other meanings: "extra2_id"
                    // holds the booking type here, while this fragment reads it as the group name.
                    findNavController().navigate(
                        R.id.userAndDeviceInfoFragment,
                        bundleOf(
                            "extra" to productGroupId,
                            "extra2_id" to bookingType,
                            "extra3_id" to id,
                            "extra4_id" to productId
                        )
                    )
                }else{
                    showShortToast(com.obritra.android.domain.R.string.label_can_not_make_new_booking)
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun getLayoutId(): Int = R.layout.fragment_select_booking_method
}
