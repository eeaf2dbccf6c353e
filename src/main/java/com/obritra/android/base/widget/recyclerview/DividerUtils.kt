package com.obritra.android.base.widget.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obritra.android.base.ColorRes
import com.obritra.android.base.DimenRes
import com.obritra.android.base.widget.recyclerview.decoration.LineDecoration
import com.obritra.android.util.getThemeColor

/**
 * Arguments are resource ids. Dimensions become pixel sizes, and the color id goes to
 * getThemeColor.
 */
fun RecyclerView.addDivider(
    height: Int = DimenRes.divider_height,
    color: Int = ColorRes.dividerColor,
    insetLeft: Int = DimenRes.default_divider_inset,
    insetRight: Int = DimenRes.default_divider_inset
) {
    // With no layout manager, or an unsupported one, nothing is added. Set the layout manager
    // first.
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

fun RecyclerView.canAddDivider(): Boolean {
    // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or the
    // linear branch would always match it.
    return layoutManager != null &&
            when (layoutManager) {
                is GridLayoutManager -> (layoutManager as GridLayoutManager).O() == 1
                is LinearLayoutManager -> true
                is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).K() == 1
                else -> false
            }
}
