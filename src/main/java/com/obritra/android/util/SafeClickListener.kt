/*
 * A click listener that ignores any click coming less than 600 ms after the previous one and
 * passes the rest to onSafeClick. create wraps a plain lambda.
 */
package com.obritra.android.util

import android.view.View
import timber.log.Timber

abstract class SafeClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        // The time is stored even for ignored clicks. With clicks at t, t+500 and t+1000, the last
        // two are both 500 ms after their predecessor, so both are ignored.
        lastClickTime = System.currentTimeMillis()
        if (lastClickTime - previousClickTime < 600) {
            Timber.d("clicked too quickly: ignored")
            return
        }

        onSafeClick(v)
    }

    abstract fun onSafeClick(v: View)

    companion object {
        fun create(onClick: (View) -> Unit): SafeClickListener =
            object : SafeClickListener() {
                override fun onSafeClick(v: View) {
                    onClick(v)
                }
            }
    }
}
