/*
 * ItemTouchHelper callback for swiping notification rows to delete them. getMovementFlags allows
 * only START swipes, per row through disableSwipe, and turns off dragging. The draw hooks move and
 * fade only the viewForeground layer of a NotificationViewHolder, so the layer behind it with the
 * delete icon shows through. SwipeListener learns when a swipe is held or released and gets the
 * item and its position once the swipe completes. ItemTouchHelper calls getMovementFlags, then
 * onSelectedChanged, the draw hooks on each frame, onSwiped and finally clearView.
 */
package com.obritra.android.ui.modules.notification

import android.graphics.Canvas
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obritra.android.ViewIds
import com.obritra.android.notification.NotificationViewHolder
import kotlin.math.abs

class SwipeToDeleteCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val disableSwipe: (ViewHolder) -> Boolean,
    private val listener: SwipeListener
) :
    ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface SwipeListener {
        /**
         * Has an empty default body, so a listener needs to implement only onItemSwiped.
         */
        fun onSwipeActiveChanged(swiping: Boolean) {}

        fun onItemSwiped(viewHolder: ViewHolder, direction: Int, position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return true
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        // Only NotificationViewHolder rows pass their foreground layer to the default selection
        // handling; other holders are skipped.
        if (viewHolder is NotificationViewHolder) {
            val foregroundView = viewHolder.itemView.findViewById<ConstraintLayout>(ViewIds.viewForeground)
            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Gives only the foreground layer to the default drawing, so that layer follows the finger
        // while the row behind it stays still.
        val foregroundView = (viewHolder as? NotificationViewHolder)?.itemView?.findViewById<ConstraintLayout>(ViewIds.viewForeground)
        getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            foregroundView,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // Drag flags are 0. The swipe flag is START, which is leftward in left-to-right layouts,
        // or 0 when disableSwipe returns true for this holder.
        return makeMovementFlags(
            0,
            if (disableSwipe(viewHolder))
                0 else
                ItemTouchHelper.START
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        val foregroundView = (viewHolder as? NotificationViewHolder)?.itemView?.findViewById<ConstraintLayout>(ViewIds.viewForeground)

        // Restores full opacity before clearing, so a faded foreground is not kept on a reused
        // holder.
        foregroundView?.alpha = 1f
        getDefaultUIUtil().clearView(foregroundView)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Reads adapterPosition when the swipe completes and hands it to the listener before the
        // foreground's alpha is reset.
        listener.onItemSwiped(viewHolder, direction, viewHolder.adapterPosition)
        val foregroundView = (viewHolder as? NotificationViewHolder)?.itemView?.findViewById<ConstraintLayout>(ViewIds.viewForeground)
        foregroundView?.alpha = 1f
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is NotificationViewHolder) {
            return
        }

        // The holder sets its delete icon's alpha from the current swipe offset.
        viewHolder.setDeleteIconAlpha(dX)

        // Reports held or released only while swiping, not during other action states.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            listener.onSwipeActiveChanged(isCurrentlyActive)
        }

        val foregroundView = viewHolder.itemView.findViewById<ConstraintLayout>(ViewIds.viewForeground)
            ?: return
        // Fades the foreground as it moves: with width 1000 and dX -500, alpha is 1 - 0.8 * 500 /
        // 1000 = 0.6, and a full-width swipe leaves 0.2.
        val alpha = 1 - (0.8f * abs(dX) / foregroundView.width)
        foregroundView.alpha = alpha

        getDefaultUIUtil().onDrawOver(
            c,
            recyclerView,
            foregroundView,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
