package com.obritra.android.base.widget.otp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field a one-time code or PIN is typed into. The screens read its text, watch it change and
 * focus it, as with any EditText; the layout sets the input type and hint.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
