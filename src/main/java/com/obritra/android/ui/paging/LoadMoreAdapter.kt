/*
 * Wraps a PagedListAdapter with one extra footer row that shows a loading holder after the paged
 * items. The footer exists while the list has items and the load state is not DONE. setLoadState
 * updates the state and notifies the footer's change, and getItemCount, getItemViewType and
 * onCreateViewHolder all treat position super.getItemCount() as that footer.
 */
package com.obritra.android.ui.paging

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

abstract class LoadMoreAdapter<M>(diffCallback: DiffUtil.ItemCallback<M>)
    : PagedListAdapter<M, BaseViewHolder<M>>(diffCallback) {

    private var loadState = LoadState.LOADING

    companion object {
        private const val VIEW_TYPE_LOADING =  2
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Example: 10 items with state ERROR gives a footer and 11 rows; 0 items, or state DONE, gives
     * no footer.
     */
    private val hasFooter: Boolean
        get() = !(super.getItemCount() == 0 || loadState == LoadState.DONE)

    /**
     * The footer row sits at super.getItemCount(): it is reported inserted or removed when the new
     * state shows or hides it, and changed when it stays.
     */
    fun setLoadState(value: LoadState) {
        val hadFooter = hasFooter
        loadState = value
        when {
            hadFooter && !hasFooter -> notifyItemRemoved(super.getItemCount())
            !hadFooter && hasFooter -> notifyItemInserted(super.getItemCount())
            hasFooter -> notifyItemChanged(super.getItemCount())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<M> {
        return if (viewType == VIEW_TYPE_ITEM) createItemViewHolder(parent) else LoadingViewHolder(parent)
    }

    override fun onBindViewHolder(holder:BaseViewHolder<M>, position: Int) {
        // The footer position has no backing item, so only item rows bind; a null placeholder from
        // the paged list is left unbound.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position < super.getItemCount()) {
            return VIEW_TYPE_ITEM
        } else {
            return VIEW_TYPE_LOADING
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + (if (hasFooter) 1 else 0)
    }

    abstract fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<M>
}
