package com.obritra.android.ui.paging

import android.view.ViewGroup
import com.obritra.android.base.LayoutResources
import com.obritra.android.util.inflate

/**
 * Footer holder. It has no item, so bind does nothing.
 */
class LoadingViewHolder<A>(parent: ViewGroup) :
    BaseViewHolder<A>(parent.inflate(LayoutResources.progress_layout)) {
    override fun bind(item: A) {}
}
