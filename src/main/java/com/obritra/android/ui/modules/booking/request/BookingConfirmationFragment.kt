/*
 * Shows a booking summary for the user to confirm, then submits it. setupViews sets the toolbar
 * and wires the booking button to submitBooking with the booking id taken from the arguments.
 * bindObservers then subscribes to the view model's loading, booking, error and submitted data,
 * and only after that asks for the booking content. While loading, the button is disabled. A
 * loaded booking fills the text views, errors appear as a toast, and a true submitted value shows
 * a success toast and closes the activity.
 */
package com.obritra.android.ui.modules.booking.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isGone
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.util.formatDate
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class BookingConfirmationFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(BookingConfirmationViewModel::class.java) }

    /**
     * Read from the "extra" Long argument. It is 0L when there are no arguments, and also when the
     * key is absent, because Bundle.getLong returns 0L by default.
     */
    private val bookingId by lazy { arguments?.getLong("extra") ?: 0L }

    override fun getViewModelClass(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_booking_confirmation
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(com.obritra.android.domain.R.string.label_warranty_confirmation)
        requireView().findViewById<AppCompatButton>(ViewIds.bookingBT).setOnSafeClickListener {
            // The same id loaded by getBookingContent is submitted, so the summary shown and the
            // booking sent match.
            viewModel.submitBooking(bookingId)
        }
        bindObservers()
    }

    private fun bindObservers() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { isShowing ->
            showProgress(isShowing)
            // The button is disabled only while loading is true and enabled for false or null, so
            // it cannot be pressed again during a request.
            requireView().findViewById<AppCompatButton>(ViewIds.bookingBT).isEnabled = isShowing != true
        }
        viewModel.bookingData.observeNull(viewLifecycleOwner) {
            showBooking(it)
        }
        viewModel.errorData.observeNotNull(viewLifecycleOwner) {
            // Message lines are joined one per line. An empty message list shows no toast at all.
            if (it.message.isNotEmpty()) showShortToast(it.message.joinToString("\n"))
        }
        viewModel.submitted.observeNull(viewLifecycleOwner) {
            // Only true acts here. False or null leaves the screen open.
            if (it == true) {
                showLongToast(com.obritra.android.domain.R.string.label_register_booking_success)
                activity?.finish()
            }
        }
        // Content is requested last, after every observer above is attached.
        viewModel.getBookingContent(bookingId)
    }

    @SuppressLint("SetTextI18n")
    private fun showBooking(booking: WarrantyBookingModel?) {
        // A null booking leaves the views unchanged.
        if (booking == null) return
        // Booking type 3 is an online booking, which has no address
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.bookingTypeTV)
            .setText(if (booking.bookingType == 3) com.obritra.android.domain.R.string.label_online_booking else com.obritra.android.domain.R.string.label_offline_booking)
        requireView().findViewById<TextView>(ViewIds.fullNameTV)
            .text = booking.name
        requireView().findViewById<TextView>(ViewIds.phoneNumberTV)
            .text = booking.mobile
        // For type 3 the address text and its divider are hidden together, yet the address text is
        // still filled in below.
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.addressTV).isGone =
            booking.bookingType == 3
        requireView().findViewById<View>(ViewIds.addressDivider).isGone =
            booking.bookingType == 3
        requireView().findViewById<TextView>(ViewIds.addressTV)
            .text = booking.address
        requireView().findViewById<TextView>(ViewIds.bookingDateTV)
            .text = runCatching { booking.bookingDate.formatDate() }.getOrDefault("")
        requireView().findViewById<TextView>(ViewIds.vcsAddressTV)
            .text = booking.vcsAddress
        requireView().findViewById<TextView>(ViewIds.errorsTV)
            .text = booking.errorDescriptions().joinToString(separator = "\n")
    }

    /**
     * After the keyboard is hidden, the toolbar title is set again to the confirmation label.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        setupToolbar(com.obritra.android.domain.R.string.label_warranty_confirmation)
    }
}
