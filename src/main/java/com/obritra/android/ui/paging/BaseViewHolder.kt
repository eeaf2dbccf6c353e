package com.obritra.android.ui.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.base.widget.recyclerview.decoration.LineDecoration

/**
 * Base holder for the paging adapters: subclasses implement bind for one item, and isSkippable
 * always returns true.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view), LineDecoration.DividerFilter {

    override fun isSkippable(): Boolean {
        return true
    }

    abstract fun bind(item: T)
}
