/*
 * Adds one line divider to a list, but only when its layout puts a single item per row; the height
 * and insets come from dimension resources and the color from a theme attribute.
 */
package com.obritra.android.base.widget.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obritra.android.base.widget.recyclerview.decoration.LineDecoration
import com.obritra.android.util.getThemeColor
import com.obritra.android.vsmartwarranty.R

/**
 * Each parameter is a resource id, not a pixel or color value. Each call adds another decoration,
 * so repeated calls stack.
 */
fun RecyclerView.addDivider(
    height: Int = R.dimen.divider_height,
    color: Int = R.attr.dividerColor,
    insetLeft: Int = R.dimen.default_divider_inset,
    insetRight: Int = R.dimen.default_divider_inset
) {
    if (canAddDivider()) {
        addItemDecoration(
            LineDecoration(
                resources.getDimensionPixelSize(height),
                resources.getDimensionPixelSize(insetLeft),
                resources.getDimensionPixelSize(insetRight),
                context.getThemeColor(color)
            )
        )
    }
}

/**
 * GridLayoutManager extends LinearLayoutManager, so it has to be tested first, or multi-span grids
 * would get dividers too.
 */
fun RecyclerView.canAddDivider(): Boolean {
    return layoutManager != null &&
            when (layoutManager) {
                is GridLayoutManager -> (layoutManager as GridLayoutManager).spanCount == 1
                is LinearLayoutManager -> true
                is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).spanCount == 1
                else -> false
            }
}
