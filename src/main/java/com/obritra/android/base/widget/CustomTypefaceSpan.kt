package com.obritra.android.base.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that draws with the given Typeface (for example one loaded from res/font) rather
 * than looking a family up by name.
 */
class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
