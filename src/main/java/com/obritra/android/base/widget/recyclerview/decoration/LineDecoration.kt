/*
 * Draws thin horizontal separators for a RecyclerView. onDraw walks the attached children in
 * layout order and keeps only those whose holder opts in through DividerFilter. For each kept
 * child it writes one segment into a shared float array, and a single drawLines call paints them
 * all with the stroke paint built in init.
 */
package com.obritra.android.base.widget.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line below each child whose view holder is a [DividerFilter] returning true,
 * except activated children, children followed by an activated one and the last adapter item.
 */
class LineDecoration(private val strokeWidth: Int, private val leftOffset: Int, private val rightOffset: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint: Paint

    interface DividerFilter {
        fun isSkippable(): Boolean
    }

    init {
        paint = Paint()
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var leftOffset = leftOffset
        var rightOffset = rightOffset
        val childCount = parent.childCount
        // With fewer than two attached children nothing is drawn at all.
        if (childCount < 2) return

        val linearLayoutManager = parent.layoutManager ?: return

        // Four floats per child (x0, y0, x1, y1) starting at index i * 4, so each child's segment
        // has a fixed place in the array.
        val points = FloatArray(childCount * 4)
        var bottom: Float
        val offset = strokeWidth

        var hasLine = false
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            // Only holders that implement DividerFilter and return true from isSkippable() can get
            // a line.
            if (holder !is DividerFilter || !holder.isSkippable()) continue

            val position = parent.getChildAdapterPosition(child)
            if (child.isActivated) continue
            bottom = (linearLayoutManager.getDecoratedBottom(child) + child.translationY.toInt()).toFloat()

            if (i + 1 < childCount) {
                val nextChild = parent.getChildAt(i + 1)
                if (nextChild.isActivated) continue
            }

            // The adapter position is compared with state.itemCount, so the last adapter item
            // never gets a line even when the items before it do.
            if (position != state.itemCount - 1) {
                points[i * 4] = (linearLayoutManager.getDecoratedLeft(child) + leftOffset).toFloat()
                points[i * 4 + 2] = (linearLayoutManager.getDecoratedRight(child) - rightOffset).toFloat()
                // y is the decorated bottom plus translationY, raised by the stroke width; a
                // bottom of 200, no translation and strokeWidth 2 put the line at y 198, inside
                // the item.
                points[i * 4 + 1] = bottom - offset
                points[i * 4 + 3] = bottom - offset
                hasLine = true
            }
        }
        if (hasLine) canvas.drawLines(points, paint)
    }
}
