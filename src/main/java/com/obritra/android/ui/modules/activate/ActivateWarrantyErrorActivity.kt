/*
 * Shows the warranty activation error layout as a screen that an outside tap does not dismiss; its
 * OK button finishes the activity.
 */
package com.obritra.android.ui.modules.activate

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

import kotlinx.android.synthetic.main.activity_activate_warranty_error.*

class ActivateWarrantyErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_warranty_error)
        setFinishOnTouchOutside(false)

        layout_error_ok.setOnSafeClickListener {
            finish()
        }
    }
}
