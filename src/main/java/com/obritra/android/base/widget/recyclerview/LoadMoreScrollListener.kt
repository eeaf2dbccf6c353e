/*
 * Scroll listener that asks for more items once per page, when the last visible position comes
 * within visibleThreshold of the end. The loading flag stays set until the item count grows past
 * previousTotal, so one page triggers one request. The layout manager is cached on first use, and
 * for grid layouts the threshold is scaled by span count at that point.
 */
package com.obritra.android.base.widget.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(private val onLoadMore: (Int) -> Unit) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    /**
     * Cached once; a later change of the view's layout manager is not picked up.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var visibleThreshold = 5
    private var loading = true
    /**
     * The first onScrolled is ignored entirely, including layout-manager caching.
     */
    private var skipFirstScroll = true

    private fun setGridLayoutManager(gridLayoutManager: GridLayoutManager) {
        layoutManager = gridLayoutManager
        // A 3-span grid turns the default 5 into 15, that is, five rows.
        visibleThreshold *= gridLayoutManager.spanCount
    }

    private fun setStaggeredLayoutManager(staggeredLayoutManager: StaggeredGridLayoutManager) {
        layoutManager = staggeredLayoutManager
        visibleThreshold *= staggeredLayoutManager.spanCount
    }

    private fun updateLayoutManager(view: RecyclerView) {
        layoutManager = view.layoutManager
        layoutManager?.let { layoutManager ->
            when (layoutManager) {
                is GridLayoutManager -> setGridLayoutManager(layoutManager)
                is StaggeredGridLayoutManager -> setStaggeredLayoutManager(layoutManager)
                else -> {
                }
            }
        }
    }

    /**
     * Seeded from element 0, so an empty array returns 0.
     */
    private fun findMinimum(array: IntArray): Int {
        var min = 0
        for (i in array.indices) {
            when (i) {
                0 -> min = array[i]
                else -> if (array[i] < min) min = array[i]
            }
        }
        return min
    }

    private fun findMaximum(array: IntArray): Int {
        var max = 0
        for (i in array.indices) {
            when (i) {
                0 -> max = array[i]
                else -> if (array[i] > max) max = array[i]
            }
        }
        return max
    }

    /**
     * Returns -1 for a null view and 0 for layout managers of other types; for staggered grids the
     * smallest per-span position is the earliest visible item.
     */
    fun findFirstVisibleItemPosition(view: RecyclerView?): Int {
        var firstVisibleItemPosition = -1
        if (view == null) {
            return firstVisibleItemPosition
        }
        if (layoutManager == null) {
            updateLayoutManager(view)
        }
        layoutManager?.let { layoutManager ->
            firstVisibleItemPosition = when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                    findMinimum(firstVisibleItemPositions)
                }
                is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                else -> 0
            }
        }

        return firstVisibleItemPosition
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (skipFirstScroll) {
            skipFirstScroll = false
            return
        }

        if (layoutManager == null) {
            updateLayoutManager(view)
        }


        layoutManager?.let { layoutManager ->
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                    findMaximum(lastVisibleItemPositions)
                }
                is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                else -> 0
            }

            // When the list shrinks, the baseline follows it down, and an emptied list waits for
            // growth again before another request.
            if (totalItemCount < previousTotal) {
                previousTotal = totalItemCount
                if (totalItemCount == 0) {
                    loading = true
                }
            }

            // Starting with loading true and previousTotal 0, the first scroll over a non-empty
            // list arms the listener.
            if (loading && totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }

            // With a threshold of 5 and 40 items, last visible 35 gives 40, which does not fire;
            // 36 gives 41 and fires with 40.
            if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
                onLoadMore.invoke(totalItemCount)
                loading = true
            }
        }
    }

    /**
     * Leaves the cached layout manager, threshold and first-scroll skip as they are.
     */
    fun reset() {
        previousTotal = 0
        loading = true
    }
}
