/*
 * Collects a free-text feedback message under a category title and hands it to action. initViews
 * sets the title, disables the send button, focuses the text field and shows the keyboard. A text
 * watcher enables the button whenever the field is non-empty, and a send click passes the text to
 * action and closes the dialog. dismiss is overridden so that each close going through it also
 * hides the keyboard.
 */
package com.obritra.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.obritra.android.ViewIds
import com.obritra.android.domain.R
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.showKeyboard

class ProductFeedbackDialog(
    context: Context,
    private val categoryName: String,
    val action: (String) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // Back still cancels the dialog, but a touch outside does not, so a stray tap cannot throw
        // away a half-typed message.
        setCanceledOnTouchOutside(false)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.dialog_product_feedback, null))

        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(ViewIds.tvTitle).text = categoryName
        val btnFeedback = findViewById<Button>(ViewIds.btnSendFeedback)
        btnFeedback.isEnabled = false
        findViewById<TextInputEditText>(ViewIds.etFeedback).requestFocus()
        findViewById<TextInputEditText>(ViewIds.etFeedback).showKeyboard()

        findViewById<AppCompatButton>(ViewIds.btnSendFeedback).setOnSafeClickListener {
            val content = readFeedback()
            // The button is enabled for any non-empty text, including text of spaces only. In that
            // case readFeedback returns an empty string and moves focus back to the field, and
            // action is not called.
            if (content.isBlank()) {
                return@setOnSafeClickListener
            }
            action.invoke(content)
            dismiss()
        }

        findViewById<TextInputEditText>(ViewIds.etFeedback)
            .addTextChangedListener(object : TextWatcher {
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
                    findViewById<Button>(ViewIds.btnSendFeedback).isEnabled = findViewById<TextInputEditText>(ViewIds.etFeedback).text.toString().isNotEmpty()
                }
            })
    }

    // A blank input refocuses the field and yields an empty string.
    private fun readFeedback(): String {
        // The text is read fresh from the field on each call rather than taken from the watcher.
        var content = findViewById<TextInputEditText>(ViewIds.etFeedback).text.toString()
        if (content.isBlank()) {
            findViewById<TextInputEditText>(ViewIds.etFeedback).requestFocus()
            content = ""
        }
        return content
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<AppCompatButton>(ViewIds.btnSendFeedback).hideKeyboard()
    }
}
