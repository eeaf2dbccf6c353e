/*
 * Collects a customer's name, phone, address and booking date for an existing booking, submits
 * them, and then moves to the next booking screen. On setup it shapes the form by booking type,
 * then asks the view model for personal info keyed by a stored serial number, and the returned
 * user prefills the fields. Text watchers and the date picker each recompute form validity to
 * enable the next button. Submitting hands the values to the view model. A successful result
 * navigates to the warranty center for type 3 or to the defect group otherwise, forwarding the
 * product group and booking ids.
 */
package com.obritra.android.ui.modules.booking.request

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.util.isValidName
import com.obritra.android.util.isValidPhone
import com.obritra.android.util.formatPhone
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import java.util.Calendar

class UserAndDeviceInfoFragment : BaseFragment() {

    private val viewModel: UserAndDeviceInfoViewModel by lazy {
        getViewModel(UserAndDeviceInfoViewModel::class.java)
    }

    private val productGroupId: String by lazy {
        arguments?.getString("extra").orEmpty()
    }

    /**
     * The default of 3 applies only when there are no arguments at all. Bundle.getInt returns 0
     * for a missing key, so a bundle without "extra2_id" yields type 0, which takes the non-3
     * branches.
     */
    private val bookingType: Int by lazy {
        arguments?.getInt("extra2_id") ?: 3
    }

    /**
     * Likewise 0 when the key is absent from a present bundle.
     */
    private val bookingId: Long by lazy {
        arguments?.getLong("extra3_id") ?: 0L
    }

    private val productId: String by lazy {
        arguments?.getString("extra4_id").orEmpty()
    }

    /**
     * 0 means no date has been picked yet. Both isFormValid and submitRequest treat 0 as unset.
     */
    private var selectedDateMillis: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_device_info
    }

    override fun getViewModelClass(): BaseViewModel {
        return viewModel
    }

    /**
     * Views and watchers are set up before observing, so the prefill's setText calls fire the
     * watchers.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(
            if (bookingType == 3) com.obritra.android.domain.R.string.label_register_online_warranty else com.obritra.android.domain.R.string.label_register_offline_warranty
        )
        setupViews()
        observeViewModel()

        // A missing serial number is sent as an empty string.
        viewModel.loadPersonalInfo(
            UserInfoRequest(prefs.getString("serial_number").orEmpty())
        )

    }

    private fun observeViewModel() {
        viewModel.userLiveData.observeNull(viewLifecycleOwner) {
            it?.let { user ->
                fillUserInfo(user)
            }
        }
        viewModel.resultLiveData.observeNull(viewLifecycleOwner) {
            // A false result triggers nothing here, and the button stays as submitRequest left it.
            it?.runOnce { success ->
                if (success) {
                    val bundle = bundleOf(
                        "extra" to productGroupId,
                        "extra2_id" to bookingId
                    )

                    if (bookingType == 3) {
                        // "extra_action" is added only on the warranty center route.
                        bundle.putInt("extra_action", 1)
                        findNavController().navigate(R.id.warrantyCenterFragment, bundle)
                    } else {
                        findNavController().navigate(R.id.defectGroupFragment, bundle)
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // The button starts disabled and is enabled only through updateNextButton.
        requireView().findViewById<AppCompatButton>(R.id.nextBT).isEnabled = false

        // The address field is hidden for booking type 3
        requireView().findViewById<AppCompatEditText>(R.id.addressET).visibility =
            if (bookingType != 3) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatTextView>(R.id.titleTV).setText(
            if (bookingType == 3) com.obritra.android.domain.R.string.label_online_booking else com.obritra.android.domain.R.string.label_offline_booking
        )

        requireView().findViewById<TextView>(R.id.selectDeviceTV).apply {
            text = productId
        }

        requireView().findViewById<AppCompatTextView>(R.id.bookingDateTV).setOnSafeClickListener {
            showDatePicker(selectedDateMillis)
        }

        requireView().findViewById<AppCompatButton>(R.id.nextBT).setOnSafeClickListener {
            submitRequest()
        }

        requireView().findViewById<AppCompatEditText>(R.id.fullNameET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field's current text rather than the watcher's Editable argument,
                    // so the result is the same.
                    val name = requireView().findViewById<AppCompatEditText>(R.id.fullNameET).text.toString()

                    requireView().findViewById<AppCompatTextView>(R.id.fullNameInvalidTV).visibility =
                        if (!name.isValidName()) View.VISIBLE else View.GONE

                    updateNextButton()
                }

            })

        requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val phone = requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET).text.toString()

                    requireView().findViewById<AppCompatTextView>(R.id.phoneNumberInvalidTV).visibility =
                        if (!phone.isValidPhone()) View.VISIBLE else View.GONE

                    updateNextButton()
                }

            })
    }

    private fun isFormValid(): Boolean {
        val name = requireView().findViewById<AppCompatEditText>(R.id.fullNameET).text.toString()
        val phone = requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET).text.toString()

        // The short-circuit order means isValidPhone only runs on non-empty input. productId comes
        // from the arguments, so a blank one keeps the button disabled for the whole session.
        return name.isValidName()
                && phone.isNotEmpty()
                && phone.isValidPhone()
                && productId.isNotBlank()
                && selectedDateMillis != 0L
    }

    private fun updateNextButton() {
        requireView().findViewById<AppCompatButton>(R.id.nextBT).isEnabled = isFormValid()
    }

    /**
     * The view model may deliver null, in which case nothing changes.
     */
    private fun fillUserInfo(userInfo: UserModel?) {
        userInfo?.run {
            // An empty name or phone leaves whatever the user typed. The address, by contrast, is
            // always overwritten, even for type 3 where its field is hidden.
            if (fullName.isNotEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.fullNameET).setText(fullName)
            }

            if (phone.isNotEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET).setText(
                    phone.formatPhone()
                )
            }

            requireView().findViewById<AppCompatEditText>(R.id.addressET).setText(address)
            // Forces the button off after the setText calls above, which may have re-enabled it
            // through the watchers. Editing a field or picking a date recomputes validity.
            requireView().findViewById<AppCompatButton>(R.id.nextBT).isEnabled = false
        }
    }

    /**
     * Repeats the checks as a guard, but the name check is only isBlank, looser than isValidName.
     * A bad name or phone moves focus to that field, while a missing product or date returns
     * silently.
     */
    private fun submitRequest() {
        val name = requireView().findViewById<AppCompatEditText>(R.id.fullNameET).text.toString()

        if (name.isBlank()) {
            requireView().findViewById<AppCompatEditText>(R.id.fullNameET).requestFocus()
            return
        }

        val phone = requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET).text.toString()

        if (phone.isBlank() || !phone.isValidPhone()) {
            requireView().findViewById<AppCompatEditText>(R.id.phoneNumberET).requestFocus()
            return
        }

        val address = requireView().findViewById<AppCompatEditText>(R.id.addressET).text.toString()

        if (productId.isBlank()) {
            return
        }

        if (selectedDateMillis == 0L) {
            return
        }

        viewModel.updateBookingUserDevice(bookingId, name, phone, address, productId, selectedDateMillis)

        // Disabled after sending, so further taps do nothing until a watcher or a date pick
        // recomputes validity.
        requireView().findViewById<AppCompatButton>(R.id.nextBT).isEnabled = false
    }

    /**
     * The parameter shadows the field, so the listener writes through this.selectedDateMillis to
     * update the field.
     */
    private fun showDatePicker(selectedDateMillis: Long) {
        if (context == null) return

        val calendar = Calendar.getInstance()

        // The calendar keeps the current time of day, and only year, month and day are replaced.
        // Picking a date at 14:30 stores that date at 14:30, not at midnight.
        val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            this.selectedDateMillis = calendar.timeInMillis
            requireView().findViewById<AppCompatTextView>(R.id.bookingDateTV).text =
                DateUtils.formatDateTime(
                    context, this.selectedDateMillis,
                    DateUtils.FORMAT_NUMERIC_DATE
                ).orEmpty()

            updateNextButton()
        }

        // The dialog always opens on today's date, not on a previously chosen one.
        DatePickerDialog(
            requireContext(), listener,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // With no selection the minimum is now. Otherwise it is the earlier of now and the
            // previous pick, so an older pick stays selectable. If the previous pick was three
            // days ago, that day remains the minimum.
            datePicker.minDate =
                if (selectedDateMillis == 0L) calendar.timeInMillis else calendar.timeInMillis.coerceAtMost(
                    selectedDateMillis
                )
            show()
        }
    }
}
