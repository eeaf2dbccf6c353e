/*
 * Lets the user edit the name, phone number and, for bookings that are not online, the address of
 * an existing booking, then hands the edited values back to the calling activity. setupViews
 * attaches the Next button and the text watchers first, and only then calls loadBooking, which
 * observes the view model and asks it for the booking. populateFields fills the fields and records
 * the loaded name and phone. Each edit reruns isInputValid through updateNextButton. Next returns
 * buildRequest's values as an OK result and finishes the activity.
 */
package com.obritra.android.ui.modules.multipurpose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.domain.repository.services.ChangeBookingRequest
import com.obritra.android.util.formatPhone
import com.obritra.android.util.isValidName
import com.obritra.android.util.isValidPhone
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ChangeBookingUserFragment : BaseFragment() {
   /**
    * Booking id taken from the arguments under "extra". It is an empty string when the arguments
    * or the key are missing, and getBookingById is then called with that empty string.
    */
   private val bookingId: String by lazy { arguments?.getString("extra") ?: "" }
   /**
    * Read once under "extra2_id" with a default of false. It decides whether the address field is
    * shown.
    */
   private val isOnlineBooking: Boolean? by lazy { arguments?.getBoolean("extra2_id", false) }

   private val viewModel by lazy { getViewModel(ChangeBookingUserViewModel::class.java) }
   override fun getViewModelClass(): BaseViewModel = viewModel
   override fun getLayoutId() = R.layout.fragment_change_booking_user
   /**
    * Loaded values that isInputValid compares against. Both are assigned together in
    * populateFields, so checking one for initialization covers both.
    */
   private lateinit var mFullName: String
   private lateinit var mPhoneNumber: String

   /**
    * The loaded values are stored before any setText, because each setText fires a watcher that
    * calls isInputValid against them. Next is disabled last, so the form starts unchanged whatever
    * the watchers computed.
    */
   private fun populateFields(booking: BookingModel) {
      mFullName = booking.fullName
      mPhoneNumber = booking.phoneNumber
      requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET)
         .setText(booking.fullName)
      requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET)
         .setText(booking.phoneNumber.formatPhone())
      requireView().findViewById<AppCompatEditText>(ViewIds.addressET)
         .setText(booking.address)
      requireView().findViewById<AppCompatButton>(ViewIds.nextBT).isEnabled = false
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }

   // Valid input that differs from the loaded booking
   private fun isInputValid(): Boolean {
      val fullName = requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET).text.toString()
      val phoneNumber = requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET).text.toString()
      // Name and phone must both pass their validators, and an empty phone is rejected first. The
      // address is never validated here.
      if (!fullName.isValidName() || phoneNumber.isEmpty() || !phoneNumber.isValidPhone()) {
         return false
      }
      // The field shows the formatted phone, so the stored number is formatted before comparing.
      // The address is not compared: while name and phone still match the loaded booking, Next
      // stays disabled even if only the address changed. Before any booking has loaded, this check
      // is skipped.
      if (::mFullName.isInitialized && mFullName == fullName && mPhoneNumber.formatPhone() == phoneNumber) {
         return false
      }
      return true
   }

   private fun updateNextButton() {
      requireView()
         .findViewById<AppCompatButton>(ViewIds.nextBT)
         .isEnabled = isInputValid()
   }

   /**
    * Returns null after moving focus to the first field that fails, checking the name first and
    * then the phone. Here the name is only checked for blank, while its watcher uses isValidName.
    * The address is taken as it is.
    */
   private fun buildRequest(): ChangeBookingRequest? {
      val fullName = requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET)
         .text
         .toString()
      if (fullName.isBlank()) {
         requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET).requestFocus()
         return null
      }
      val phoneNumber = requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET)
         .text
         .toString()
      if (phoneNumber.isBlank() || !phoneNumber.isValidPhone()) {
         requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET).requestFocus()
         return null
      }
      val address = requireView().findViewById<AppCompatEditText>(ViewIds.addressET).text.toString()
      return ChangeBookingRequest(bookingId, fullName, phoneNumber, address)
   }

   private fun loadBooking() {
      // The observer is registered against the view lifecycle before the fetch starts, so the
      // value posted by getBookingById reaches the view. A null booking, which is posted when the
      // fetch throws, shows a toast and leaves the fields empty.
      viewModel.bookingLiveData.observeNull(viewLifecycleOwner) { booking ->
         if (booking != null) {
            populateFields(booking)
         } else {
            showShortToast(com.obritra.android.domain.R.string.label_can_not_load_booking)
         }
      }
      viewModel.getBookingById(bookingId = bookingId)
   }

   override fun setupViews(view: View, savedInstanceState: Bundle?) {
      setupToolbar(titleRes = com.obritra.android.domain.R.string.label_change_user_info)
      requireView().findViewById<AppCompatButton>(ViewIds.nextBT)
         .setOnSafeClickListener {
            // Next is enabled only when isInputValid passes, but buildRequest validates again and
            // nothing happens when it returns null.
            val request = buildRequest()
            if (request != null) {
               // The result reuses the argument keys with other meanings: "extra" now carries the
               // name, "extra2_id" the phone and "extra3_id" the address. The booking id is not
               // returned.
               val result = bundleOf(
                  "extra" to request.name,
                  "extra2_id" to request.mobile,
                  "extra3_id" to request.address
               )
               val intent = Intent().apply {
                  putExtras(result)
               }
               activity?.setResult(Activity.RESULT_OK, intent)
               activity?.finish()
            }
         }
      requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET)
         .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
               val fullName = requireView().findViewById<AppCompatEditText>(ViewIds.fullNameET)
                  .text
                  .toString()
               // The error label follows isValidName on every edit, including the setText calls
               // made in populateFields.
               requireView().findViewById<AppCompatTextView>(ViewIds.fullNameInvalidTV).visibility =
                  if (fullName.isValidName()) View.GONE else View.VISIBLE
               updateNextButton()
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
      requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET)
         .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
               val phoneNumber =
                  requireView().findViewById<AppCompatEditText>(ViewIds.phoneNumberET)
                     .text
                     .toString()
               requireView().findViewById<AppCompatTextView>(ViewIds.phoneNumberInvalidTV).visibility =
                  if (phoneNumber.isValidPhone()) View.GONE else View.VISIBLE
               updateNextButton()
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
      // Online bookings hide the address field, but buildRequest still reads its text and returns
      // it.
      requireView().findViewById<AppCompatEditText>(ViewIds.addressET).visibility =
         if (!isOnlineBooking!!) View.VISIBLE else View.GONE
      requireView().findViewById<AppCompatEditText>(ViewIds.addressET)
         .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
               // Address edits only refresh Next, and by isInputValid's rules they cannot enable
               // it on their own.
               updateNextButton()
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
      // Runs after all listeners are attached, so filling the fields goes through the watchers.
      loadBooking()
   }
}
