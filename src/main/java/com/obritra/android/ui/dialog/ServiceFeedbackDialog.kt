/*
 * Collects a full name and a phone number, validates them as the user types and passes both to
 * action when sent. setupListeners disables the send text, then each field's watcher toggles that
 * field's error label and recomputes the send state from both fields through isInputValid. Cancel
 * and back press call actionDismiss. A send calls action and dismisses without calling
 * actionDismiss.
 */
package com.obritra.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.domain.R
import com.obritra.android.util.isValidName
import com.obritra.android.util.isValidPhone
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.showPolicyOrTerm

class ServiceFeedbackDialog(
    context: Context,
    val actionDismiss: () -> Unit,
    val action: (String, String) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    /**
     * super performs the cancel that setCancelable(true) allows, and actionDismiss then runs so a
     * back press is reported the same way as the cancel text.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        actionDismiss.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        // A touch outside cannot close the dialog, so the user can only close it with back, cancel
        // or send.
        setCanceledOnTouchOutside(false)

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.dialog_service_chain_feedback, null))
        setupListeners()
    }

    private fun setupListeners() {
        // Send stays disabled until a watcher fires, because validation runs only in
        // afterTextChanged.
        findViewById<TextView>(ViewIds.sendTV).isEnabled = false

        findViewById<AppCompatTextView>(ViewIds.cancelTV).setOnSafeClickListener {
            dismiss()
            actionDismiss.invoke()
        }
        findViewById<AppCompatTextView>(ViewIds.sendTV).setOnSafeClickListener {
            val fullName = findViewById<AppCompatEditText>(ViewIds.fullNameET).text.toString()
            val phone = findViewById<AppCompatEditText>(ViewIds.phoneNumberET).text.toString()
            // The values are not rechecked here, so the enabled state of the send text is what
            // limits sends to valid input.
            action.invoke(fullName, phone)
            dismiss()
        }

        findViewById<AppCompatEditText>(ViewIds.fullNameET).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only this field's error label changes here, but updateSendEnabled reads both
                    // fields. While the phone field is still empty, send stays disabled however
                    // valid the name is.
                    val fullName = findViewById<AppCompatEditText>(ViewIds.fullNameET).text.toString()
                    findViewById<View>(ViewIds.fullNameInvalidTV).visibility =
                        if (fullName.isValidName()) View.GONE else View.VISIBLE
                    updateSendEnabled()
                }
            }
        )

        findViewById<AppCompatEditText>(ViewIds.phoneNumberET).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val phoneNumber = findViewById<AppCompatEditText>(ViewIds.phoneNumberET).text.toString()
                    findViewById<View>(ViewIds.phoneNumberInvalidTV).visibility =
                        if (phoneNumber.isValidPhone()) View.GONE else View.VISIBLE
                    updateSendEnabled()
                }
            }
        )

        findViewById<AppCompatTextView>(ViewIds.allowPolicy).setOnSafeClickListener {
            context.showPolicyOrTerm(4)
        }
    }

    private fun updateSendEnabled() {
        findViewById<TextView>(ViewIds.sendTV).isEnabled = isInputValid()
    }

    /**
     * Returns true only when the name passes isValidName and the phone is non-empty and passes
     * isValidPhone. For example, an empty phone yields false before isValidPhone is reached.
     */
    private fun isInputValid() = run {
        val fullName = findViewById<AppCompatEditText>(ViewIds.fullNameET).text.toString()
        val phoneNumber = findViewById<AppCompatEditText>(ViewIds.phoneNumberET).text.toString()
        fullName.isValidName() &&
                phoneNumber.isNotEmpty() &&
                phoneNumber.isValidPhone()
    }
}
