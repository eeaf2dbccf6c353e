/*
 * Shows a cancelable yes/no confirmation dialog built from the delete-booking layout. The ok text
 * calls action with true and then closes the dialog. The exit text, a back press or any other
 * cancel closes it without calling action, so this code never passes false to action.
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

class DeleteBookingDialog(context: Context,
                          val action: (Boolean) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)


        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.dialog_delete_booking, null))

        findViewById<AppCompatTextView>(ViewIds.exitTV).setOnSafeClickListener {
            dismiss()
        }

        findViewById<AppCompatTextView>(ViewIds.okTV).setOnSafeClickListener {
            action.invoke(true)
            dismiss()
        }
    }
}
