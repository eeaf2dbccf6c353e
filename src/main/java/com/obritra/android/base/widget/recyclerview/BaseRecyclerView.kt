/*
 * A RecyclerView that watches its adapter through a data observer to show or hide an empty view,
 * and after the next layout pass reports load state to a callback. Scroll-to-top is detected with
 * a view-tree scroll listener, load-more requests go through a LoadMoreScrollListener to a stored
 * action, and smooth scrolling reuses one TopSmoothScroller. Call setEmptyView before setAdapter,
 * because setAdapter runs the first refresh straight away.
 */
package com.obritra.android.base.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible

class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var emptyView: View? = null
    private var fallbackView: View? = null
    private var loadMoreAction: (() -> Unit)? = null
    private var onScrollToTop: (() -> Unit)? = null
    private var onLoadStateChanged: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Starts at -1 so the first notified layout can count as growth, since -1 is less than any
     * item count, zero included.
     */
    private var lastItemCount = -1

    /**
     * Fires for scrolls anywhere in the window's view tree, so it checks this list's own offset
     * and may call the callback repeatedly while the list sits at the top.
     */
    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            if (computeVerticalScrollOffset() == 0) {
                onScrollToTop?.invoke()
            }
        }

    /**
     * The listener passes the total item count, and more items are requested only from 4 upward,
     * so a list of 3 items never asks for more.
     */
    private val loadMoreListener = LoadMoreScrollListener { currItemCount ->
        if (currItemCount >= 4) {
            loadMoreAction?.invoke()
        }
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refreshEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only insertions at position 0 notify load state; inserts further down refresh the
            // empty view without calling onLoadStateChanged.
            refreshEmptyState(positionStart == 0)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            refreshEmptyState(positionStart == 0)
        }
    }
    private val smoothScroller: RecyclerView.SmoothScroller = TopSmoothScroller(context, context)

    /**
     * Wrapped in runCatching so detaching carries on even if a removal throws.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runCatching {
            removeOnScrollListener(loadMoreListener)
            viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The previous adapter may never have been registered, e.g. in layout previews.
        runCatching { this.adapter?.unregisterAdapterDataObserver(adapterDataObserver) }
        super.setAdapter(adapter)
        if (isInEditMode) {
            return
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver)
            // Runs once at once so the empty view and load state match the new adapter's current
            // contents.
            adapterDataObserver.onChanged()
        }
    }

    /**
     * Passing false, which happens when the adapter is empty, shows the empty view, and true hides
     * it. The list itself stays visible either way, and a fallback view, when set, is always made
     * visible.
     */
    private fun toggleEmptyView(isEmpty: Boolean) {
        fallbackView?.let { it.isVisible = fallbackView != null }
        visibility = View.VISIBLE
        emptyView?.let { it.isVisible = !isEmpty }
    }

    /**
     * Nothing refreshes here; the views change only on the next adapter change or setAdapter.
     */
    fun setEmptyView(emptyView: View, fallbackView: View? = null) {
        this.emptyView = emptyView
        this.fallbackView = fallbackView
    }

    fun setOnLoadStateChanged(callback: ((Boolean, Boolean) -> Unit)?) {
        onLoadStateChanged = callback
    }

    fun resetLoadMore() {
        loadMoreListener.reset()
    }

    /**
     * Removing first keeps the one shared listener from being registered twice when this is called
     * again; the callback is simply replaced.
     */
    fun setOnScrollToTop(onScrollToTop: () -> Unit) {
        this.onScrollToTop = onScrollToTop
        viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * The load-state report waits for the next layout so that scroll offset and visible positions
     * reflect the new data.
     */
    private fun refreshEmptyState(notifyLoadState: Boolean = true) {
        adapter?.let {
            if (emptyView != null) {
                val isEmpty = it.itemCount == 0
                if (isEmpty) {
                    loadMoreListener.reset()
                    toggleEmptyView(false)
                } else {
                    toggleEmptyView(true)
                }
            }
            // One-shot: it removes itself after the first layout pass, and every refresh adds its
            // own.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (notifyLoadState) {
                        val firstVisibleItemPosition =
                            loadMoreListener.findFirstVisibleItemPosition(this@BaseRecyclerView)
                        // For example, lastItemCount 20, now 40 items, scroll offset 300 and first
                        // visible 2 give (true, true); at offset 0 the first value is false even
                        // though the list grew.
                        onLoadStateChanged?.invoke(
                            (lastItemCount < it.itemCount)
                                    && (computeVerticalScrollOffset() > 0),
                            firstVisibleItemPosition < 5
                        )

                        lastItemCount = it.itemCount
                    }
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
            ?: run {
                if (emptyView != null)
                    toggleEmptyView(false)
            }
    }

    /**
     * Does nothing without a layout manager; the target is set on the shared scroller before each
     * start.
     */
    fun scrollToPositionSmoothly(position: Int) {
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }
}
