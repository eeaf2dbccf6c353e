/*
 * Wires a start-direction swipe gesture into a RecyclerView through a SwipeToDeleteCallback that
 * reports back to this class as its listener. Swiped rows reach callback only when disableSwipe
 * does not reject them.
 */
package com.obritra.android.ui.modules.notification

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerSwipeHelper(
    private val disableSwipe: (viewHolder: RecyclerView.ViewHolder?) -> Boolean,
    private val callback: (viewHolder: RecyclerView.ViewHolder) -> Unit
) : SwipeToDeleteCallback.SwipeListener {

    private lateinit var swipeCallback: SwipeToDeleteCallback

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // The 0 means rows cannot be dragged, and only START swipes are handled.
        swipeCallback = SwipeToDeleteCallback(
            0, ItemTouchHelper.START,
            disableSwipe, this
        )
        ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView)
    }

    var swipeEnabled = false
        private set

    override fun onSwipeActiveChanged(active: Boolean) {
        swipeEnabled = active
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, direction: Int) {
        // Rows rejected by disableSwipe are dropped here too, so callback never sees them.
        if (disableSwipe(viewHolder))
            return
        callback(viewHolder)
    }
}
