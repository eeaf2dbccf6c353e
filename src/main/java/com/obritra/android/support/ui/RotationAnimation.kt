/*
 * Animates a view's rotation property from one angle to another, in degrees, over 300
 * milliseconds, starting at once through a private helper.
 */
package com.obritra.android.support.ui

import android.animation.ObjectAnimator
import android.view.View

fun rotate(view: View, from: Float, to: Float) {
    animateRotation(view, from, to)
}

private fun animateRotation(view: View, from: Float, to: Float) {
    val rotationAnimator = ObjectAnimator.ofFloat(
        view,
        "rotation", from, to
    )
    rotationAnimator.apply {
        duration = 300L
        start()
    }
}
