/*
 * Shows one booking and lets the user change its customer, its receive centre or its error list,
 * or delete it. setupViews sets the toolbar, wires the three editable rows and registers
 * observers; observeViewModel then asks the view model for the booking. bindBooking stores the
 * loaded booking in bookingModel and enables or disables the rows by its status. A row click
 * disables that row and calls routeForResult with request code 1000, 1001 or 1002.
 * onActivityResult matches that code, builds a ChangeBookingRequest from the returned extras and
 * passes it to changeBooking; the change and delete observers then reload, re-enable rows or close
 * the screen.
 */
package com.obritra.android.ui.modules.booking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.ChangeBookingRequest
import com.obritra.android.ui.dialog.DeleteBookingDialog
import com.obritra.android.util.CertificateStore
import com.obritra.android.util.formatDate
import com.obritra.android.util.loadImage
import com.obritra.android.util.observeNull
import com.obritra.android.util.routeForResult
import com.obritra.android.util.setOnSafeClickListener

class BookingDetailsFragment :
    BaseFragment() {

    /**
     * Last booking passed to bindBooking, null until the first one arrives; its status decides
     * which rows are re-enabled and its typeId sets the flag sent with the customer row.
     */
    private var bookingModel : BookingModel ?= null


    /**
     * The same three keys are read from this fragment's arguments, written into the bundles passed
     * to routeForResult and read back from result intents.
     */
    companion object {
        const val EXTRA = "extra"
        const val EXTRA_TWO = "extra2_id"
        const val EXTRA_THREE = "extra3_id"
    }

    override fun getLayoutId(): Int = com.obritra.android.vsmartwarranty.R.layout.fragment_booking_details

    private val viewModel: BookingDetailsViewModel by lazy {
        getViewModel(BookingDetailsViewModel::class.java)
    }

    override fun getViewModelClass(): BaseViewModel = viewModel

    /**
     * Empty when there are no arguments or the key is absent; used to load the booking and as the
     * target of every changeBooking call.
     */
    private val bookingId : String by lazy {
        arguments?.getString(EXTRA) ?: ""
    }

    /**
     * Sent to the receive-centre and error-list screens and used with ticketNo to reload the
     * booking after a change.
     */
    private val groupId : String by lazy {
        arguments?.getString(EXTRA_TWO) ?: ""
    }

    /**
     * Put into every ChangeBookingRequest and used as the key for deletion.
     */
    private val ticketNo : String by lazy{
        arguments?.getString(EXTRA_THREE) ?: ""
    }


    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(titleRes = R.string.label_booking_details)

        setupClickListeners()

        observeViewModel()
    }

    private fun setupClickListeners(){

        requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).setOnSafeClickListener {
            // Disabling the row blocks a second launch while the first is open. A non-OK result,
            // blank data or a refused change re-enables it; after an accepted change it stays
            // disabled until bindBooking runs again with status 1.
            requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).isEnabled = false
            routeForResult(CertificateStore.userUri, 1000,
                bundleOf(Pair(BookingDetailsFragment.EXTRA, bookingId),
                    Pair(BookingDetailsFragment.EXTRA_TWO, bookingModel?.typeId == 2)
                ))

        }

        // Same disable-then-launch pattern as the customer row, with request code 1001 and groupId
        // as the payload.
        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).setOnSafeClickListener {
            requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = false
            routeForResult(CertificateStore.vcsUri, 1001,
                bundleOf(Pair(BookingDetailsFragment.EXTRA, groupId)))

        }

        // Request code 1002; onActivityResult expects a string list back under EXTRA for this
        // code.
        requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).setOnSafeClickListener {
            requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = false
            routeForResult(CertificateStore.errorUri, 1002,
                bundleOf(Pair(BookingDetailsFragment.EXTRA, groupId)))
        }
    }

    private fun observeViewModel() {

        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { isLoading -> showProgress(isLoading) }

        // A null booking only shows a toast; the rows keep whatever enabled state they had.
        viewModel.booking.observeNull(viewLifecycleOwner) { booking ->
            if (booking != null) {
                bindBooking(booking)
            } else {
                showShortToast(R.string.label_can_not_load_booking)
            }
        }

        // Server messages are joined one per line, so ["a", "b"] is shown as "a\nb"; a null error
        // or an empty list falls back to the network error text.
        viewModel.bookingError.observeNull(viewLifecycleOwner) { error ->
            if(error != null && error.message.isNotEmpty())
                showShortToast(error.message.joinToString("\n"))
            else
                showShortToast(R.string.label_network_error)
        }

        // On success the booking is fetched again from the remote; when it arrives, the booking
        // observer calls bindBooking, which re-enables the rows when status is 1. A false or null
        // value shows only a toast and does not re-enable the rows.
        viewModel.changeSuccess.observeNull(viewLifecycleOwner) { isSuccess ->
            if(isSuccess == true){
                viewModel.getBookingFromRemote(ticketNo, groupId)
                showChangedInfoMessage()
            } else {
                showShortToast(R.string.label_network_error)
            }

        }

        viewModel.changeError.observeNull(viewLifecycleOwner) { error ->
            if(error != null && error.message.isNotEmpty())
                showShortToast(error.message.joinToString("\n"))
            else
                showShortToast(R.string.label_network_error)
            // Runs whatever the message was, so a refused change always gives the rows back their
            // status-based state.
            enableEditableRows()
        }

        viewModel.deleteSuccess.observeNull(viewLifecycleOwner) { isSuccess ->
            if(isSuccess == true){
                // The host activity is finished before the broadcast; the broadcast goes through
                // context?, so it is skipped when the fragment has no context.
                activity?.finish()
                context?.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.DELETE_BOOKING"))
            } else {
                showShortToast(R.string.label_network_error)
            }
        }

        viewModel.deleteError.observeNull(viewLifecycleOwner) { error ->
            if(error != null && error.message.isNotEmpty())
                showShortToast(error.message.joinToString("\n"))
            else
                showShortToast(R.string.label_network_error)
        }

        // Called last, after every observer above is registered.
        viewModel.getBookingById(bookingId)
    }



    private fun showChangedInfoMessage() {
        showLongToast(R.string.label_changed_booking_info)
    }

    /**
     * All three request codes share the same non-OK path, which resets every row rather than only
     * the one that was clicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK){
            when(requestCode){

                1000 -> {
                    // The result intent reuses this fragment's keys; any missing extra becomes an
                    // empty string and fails the blank check below.
                    val customerInfo = data?.getStringExtra(BookingDetailsFragment.EXTRA) ?: ""

                    val obritraId = data?.getStringExtra(BookingDetailsFragment.EXTRA_TWO) ?: ""
                    val phoneNumber = data?.getStringExtra(BookingDetailsFragment.EXTRA_THREE) ?: ""

                    // Only customerInfo and obritraId must be non-blank; a blank phoneNumber is
                    // still sent.
                    if(!customerInfo.isBlank() && !obritraId.isBlank()){

                        val changeBookingRequest = ChangeBookingRequest(
                            ticketNo,
                            customerInfo, obritraId, phoneNumber)

                        // The request code goes along with the change, so the view model gets the
                        // same number that identified the result here.
                        viewModel.changeBooking(1000, bookingId,
                            changeBookingRequest)
                    } else {
                        showShortToast(R.string.label_can_not_change_user_info)
                        requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).isEnabled = bookingModel?.status == 1
                    }

                }

                1001 -> {
                    val vcsId = data?.getStringExtra(BookingDetailsFragment.EXTRA) ?: ""

                    if(!vcsId.isBlank()){
                        // Only ticketNo and the fifth argument are set; the other fields stay empty
                        // for this kind of change.
                        val changeBookingRequest = ChangeBookingRequest(ticketNo,
                            "", "" ,"",
                        vcsId)

                        viewModel.changeBooking(1001, bookingId, changeBookingRequest)
                    }else{
                        showShortToast(R.string.label_can_not_change_vcs)
                        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = bookingModel?.status == 1
                    }
                }

                1002 -> {
                    // A missing list becomes empty, which takes the refusal branch.
                    val errors = data?.getStringArrayListExtra(BookingDetailsFragment.EXTRA) ?: ArrayList()

                    if(errors.isNotEmpty()){
                        // The error list is the sixth constructor argument; the customer, ID,
                        // phone and receive-centre values are left empty.
                        val changeBookingRequest = ChangeBookingRequest(
                            ticketNo,
                            "", "", "",
                            "", errors)

                        viewModel.changeBooking(1002, bookingId, changeBookingRequest)
                    }else{
                        showShortToast(R.string.label_can_not_change_error_list)
                        requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = bookingModel?.status == 1
                    }

                }
            }
        } else {
            // Any cancelled or failed result lands here, even when the request code is not one of
            // the three above.
            enableEditableRows()
        }


    }

    /**
     * The rows are editable only while the booking's status is 1; while bookingModel is null they
     * stay disabled.
     */
    private fun enableEditableRows() {
        requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).isEnabled = bookingModel?.status == 1
        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = bookingModel?.status == 1
        requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = bookingModel?.status == 1
    }

    /**
     * Status 1 makes all three rows editable, adds edit icons and adds a delete menu. Status 4 or
     * 5 hides the name, phone and address rows and disables the other two. Any other status
     * disables the rows and removes their edit icons. The text and images are then filled the same
     * way for every status.
     */
    @Suppress("IntroduceWhenSubject")
    private fun bindBooking(booking: BookingModel) {

        bookingModel = booking

        if(booking.status == 1){

            // The toolbar is set again with a menu only for status 1; confirming the dialog
            // deletes by ticketNo, and the result arrives through deleteSuccess or deleteError.
            setupToolbar(titleRes = R.string.label_booking_details,
                menuRes = R.menu.menu_fragment_booking_details){ menuItem ->
                when(menuItem.itemId){
                    R.id.deleteMenu -> {
                        DeleteBookingDialog(requireContext()) {
                            viewModel.deleteBookingById(ticketNo)
                        }.show()
                    }
                }
            }
            requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).isEnabled = true
            requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_person, 0, R.drawable.ic_edit, 0)

            requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = true
            requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_edit, 0)

            requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = true
            requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_edit, 0)

        } else {

            // This branch does not change the compound drawables, so icons set by an earlier bind
            // with status 1 remain.
            if(booking.status == 4 || booking.status == 5){
                requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ViewIds.phoneNumberTV).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ViewIds.addressTV).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = false
                requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = false

            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).isEnabled = false
                requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_person, 0, 0, 0)

                requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).isEnabled = false
                requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0)

                requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).isEnabled = false
                requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0)
            }
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.qrCodeIV).loadImage( booking.qrCodeUrl, R.drawable.ic_device_error)
        requireView().findViewById<AppCompatImageView>(ViewIds.barcodeIV).loadImage(booking.barCodeUrl, R.drawable.ic_device_error)

        // These two fields are always cleared and are never filled from the booking.
        requireView().findViewById<AppCompatTextView>(ViewIds.orderNumberTV).text = ""
        requireView().findViewById<AppCompatTextView>(ViewIds.durationTV).text = ""
        requireView().findViewById<AppCompatTextView>(ViewIds.fullNameTV).text = booking.fullName
        requireView().findViewById<AppCompatTextView>(ViewIds.phoneNumberTV).text = booking.phoneNumber
        requireView().findViewById<AppCompatTextView>(ViewIds.addressTV).text = booking.address

        // warrantyDate is parsed as a number and formatted; any throw, such as a
        // NumberFormatException for "" or non-digits, makes the raw warrantyDateTime text show
        // instead.
        val warrantyDate =  try {
            booking.warrantyDate.toLong().formatDate()
        } catch (t: Throwable){
            booking.warrantyDateTime
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.dateTimeTV).text = warrantyDate

        requireView().findViewById<AppCompatTextView>(ViewIds.errorsTV).text = booking.errors
        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).text = booking.receiveCenter

        // Same fallback for the end date: a non-numeric endDateValue shows the raw endDate string.
        val endDate =  try {
            booking.endDateValue.toLong().formatDate()
        } catch (t: Throwable){
            booking.endDate
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.expireDateTV).text = endDate


        // Runs after the status branches, so for a booking whose typeId is not 2 the address row
        // is made visible again even when status 4 or 5 hid it above. With typeId 2 the address
        // row is hidden and the receive-centre title and row are shown.
        val isVcs = booking.typeId == 2

        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTitle).visibility = if(isVcs) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(ViewIds.vcsAddressTV).visibility = if(isVcs) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(ViewIds.addressTV).visibility = if(isVcs) View.GONE else View.VISIBLE
    }



}
