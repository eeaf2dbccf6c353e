/*
 * Builds notification rows for a load-more list and sends their taps to one callback. Each new
 * NotificationViewHolder gets the selection predicate and mode supplier, and four listeners are
 * attached once, at creation, to the row and to its overlay image. Each listener looks up the item
 * by the holder's adapter position at the moment of the event, so a reused holder reports the item
 * it currently shows.
 */
package com.obritra.android.notification

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.LoadMoreAdapter
import com.obritra.android.util.setOnSafeClickListener

// Action codes passed to [action]: 1 = click, 2 = long click
class NotificationAdapter(
    private val isSelected: (NotificationModel) -> Boolean,
    private val selectMode: () -> Int,
    private val action: (Int, Int, NotificationModel) -> Unit
) : LoadMoreAdapter<NotificationModel>(NotificationModel.DIFF_CALLBACK) {

    /**
     * Lets callers outside the adapter read an item by position; the result is nullable.
     */
    fun getItemAt(position: Int): NotificationModel? = super.getItem(position)

    override fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<NotificationModel> {
        val holder = NotificationViewHolder(parent, isSelected, selectMode)
        holder.itemView.setOnSafeClickListener {
            // Skips events while the holder has no position, such as during a layout pass or after
            // removal.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                getItem(holder.adapterPosition)?.let { item ->
                    action(1, holder.adapterPosition, item)
                }
            }
        }

        holder.itemView.setOnLongClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                getItem(holder.adapterPosition)?.let { item ->
                    action(2, holder.adapterPosition, item)
                }
                // The long click counts as handled whenever the holder has a position, even if no
                // item was found there.
                true
            } else false
        }

        // The overlay image repeats the row's handlers, so taps on it reach the same callback.
        holder.itemView.findViewById<ImageView>(ViewIds.overlayView).setOnSafeClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                getItem(holder.adapterPosition)?.let { item ->
                    action(1, holder.adapterPosition, item)
                }
            }
        }
        holder.itemView.findViewById<ImageView>(ViewIds.overlayView).setOnLongClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                getItem(holder.adapterPosition)?.let { item ->
                    action(2, holder.adapterPosition, item)
                }
                true
            } else false
        }
        return holder
    }
}
