/*
 * Paged list adapter for product groups that hands the tapped group to the select callback.
 */
package com.obritra.android.ui.modules.main.home

import android.view.ViewGroup
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.util.setOnSafeClickListener

class ProductGroupAdapter(val select: (ProductGroupModel) -> Unit) :
    PagingAdapter<ProductGroupModel>(ProductGroupModel.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ProductGroupViewHolder {
        val holder = ProductGroupViewHolder(parent)

        // The listener is attached once per holder and reads the position at click time.
        // NO_POSITION (-1) or a null paged item makes the tap do nothing.
        holder.itemView.setOnSafeClickListener {
            if (holder.adapterPosition == -1) return@setOnSafeClickListener

            val item = getItem(holder.adapterPosition) ?: return@setOnSafeClickListener
            select.invoke(item)
        }

        return holder
    }
}
