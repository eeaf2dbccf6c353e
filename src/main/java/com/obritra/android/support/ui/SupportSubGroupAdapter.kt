/*
 * Lists the entries of one support group as single text rows and passes the tapped entry to
 * onItemClick. The click is wired once per holder and finds the item from the holder's position
 * when tapped.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.data.persistence.models.SupportGroupModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class SupportSubGroupAdapter(
    val onItemClick: (SupportGroupModel) -> Unit
) : PagingAdapter<SupportGroupModel>(SupportGroupModel.DIFF_CALLBACK) {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SupportGroupModel> {
        val viewHolder = SupportSubGroupViewHolder(parent)
        viewHolder.itemView.setOnSafeClickListener {
            with(viewHolder) {
                val adapterPosition = adapterPosition
                // A holder no longer tied to an item, or a null item, drops the click.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener

                getItem(adapterPosition)?.let {
                    onItemClick(it)
                }
            }
        }
        return viewHolder
    }

    inner class SupportSubGroupViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<SupportGroupModel>(
        parent.inflate(R.layout.item_support_sub_group)
    ) {
        /**
         * The cast needs the row layout's root view to be an AppCompatTextView. The content
         * description falls back to the name when details is null.
         */
        override fun bind(item: SupportGroupModel) {
            (itemView as AppCompatTextView).apply {
                text = item.name
                contentDescription = item.details ?: item.name
            }
        }

    }
}
