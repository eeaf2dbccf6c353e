/*
 * A LinearLayoutManager that turns off auto-measure and wraps the measure and layout passes in
 * try/catch. An exception from either pass is printed to the stack trace instead of propagating
 * out of the RecyclerView's measure or layout call.
 */
package com.obritra.android.base.widget.recyclerview.lm

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SafeLinearLayoutManager : LinearLayoutManager{

    /**
     * Returning false makes RecyclerView call the onMeasure override below instead of running its
     * own auto-measure path.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }  catch (e : Exception) {
            e.printStackTrace()
        }

    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        }catch (e : Exception) { e.printStackTrace() }
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean): super(context, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)
}
