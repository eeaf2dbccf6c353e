/*
 * Shows a cancelable confirmation dialog after feedback has been sent. Only the close text calls
 * actionDismiss. Closing it with a back press or any other cancel skips actionDismiss.
 */
package com.obritra.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.domain.R
import com.obritra.android.util.setOnSafeClickListener

class FeedbackSuccessDialog(context: Context, val actionDismiss: () -> Unit) : Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.dialog_send_service_feedback_success, null))
        initViews()
    }


    private fun initViews() {
        // dismiss runs first, so the dialog is already closing when the caller's actionDismiss
        // code runs.
        findViewById<AppCompatTextView>(ViewIds.closeTV).setOnSafeClickListener {
            dismiss()
            actionDismiss.invoke()
        }
    }
}
