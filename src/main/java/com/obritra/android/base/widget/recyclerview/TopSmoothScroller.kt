/*
 * Smooth scroller that brings the target item to the start of the list, at a speed set by screen
 * density.
 */
package com.obritra.android.base.widget.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context, scrollContext: Context) : LinearSmoothScroller(scrollContext) {

    override fun getVerticalSnapPreference(): Int { // -1 snaps the target to the start
        return -1
    }

    /**
     * Milliseconds per pixel: at 400 dpi, 50/400 = 0.125 ms, so 800 px takes about 100 ms; without
     * metrics the parent speed applies.
     */
    override fun calculateSpeedPerPixel(metrics: DisplayMetrics?): Float {
        return metrics?.let {
            (50f / (metrics.densityDpi))
        } ?: run {
            super.calculateSpeedPerPixel(metrics)
        }
    }
}
