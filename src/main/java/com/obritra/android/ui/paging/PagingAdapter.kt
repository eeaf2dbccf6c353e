/*
 * ListAdapter base whose subclasses create holders for each view type, while binding is shared:
 * each non-null item from getItem is passed to the holder's bind.
 */
package com.obritra.android.ui.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class PagingAdapter<M>(diffCallback: DiffUtil.ItemCallback<M>)
    : ListAdapter<M, BaseViewHolder<M>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseViewHolder<M>, position: Int) {
        val item = getItem(position)
        // Null items are skipped, so bind is not called for that position.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<M> {
        return onCreateItemViewHolder(parent, viewType)
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<M>
}
