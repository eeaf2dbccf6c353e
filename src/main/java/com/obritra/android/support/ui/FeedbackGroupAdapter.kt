/*
 * Shows product groups as a paged list of rows, each with an icon and a name, and passes the
 * tapped group to onGroupClick. Each row's view holder binds its model. The click is wired once,
 * when the holder is created, so the listener looks up the holder's position when tapped instead
 * of keeping the first item bound to it.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.loadImage
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class FeedbackGroupAdapter(
    private val onGroupClick: (ProductGroupModel) -> Unit

) : PagingAdapter<ProductGroupModel>(ProductGroupModel.DIFF_CALLBACK) {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ProductGroupModel> {
        val viewHolder = FeedbackGroupViewHolder(parent)
        // The position is read at tap time. It is NO_POSITION when the holder is no longer tied to
        // an adapter item, and the click is dropped then; a null item from getItem also drops it.
        viewHolder.itemView.setOnSafeClickListener {
            with(viewHolder) {
                val adapterPosition = adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener

                getItem(adapterPosition)?.let {
                    onGroupClick(it)
                }
            }
        }
        return viewHolder
    }

    inner class FeedbackGroupViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<ProductGroupModel>(
        parent.inflate(R.layout.item_feedback_group)
    ) {
        override fun bind(item: ProductGroupModel) {
            itemView.findViewById<ImageView>(ViewIds.feedbackGroupIcon).also {
                it.loadImage(item.image, com.obritra.android.domain.R.drawable.ic_smart_phone)
            }
            itemView.findViewById<TextView>(ViewIds.feedbackGroupTitle).apply {
                text = item.name
            }
        }
    }
}
