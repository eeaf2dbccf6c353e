/*
 * Footer holder that shows the progress layout; bind does nothing because the row carries no item.
 */
package com.obritra.android.ui.paging

import android.view.ViewGroup
import com.obritra.android.util.inflate
import com.obritra.android.vsmartwarranty.R

class LoadingViewHolder<A>(parent: ViewGroup) :
    BaseViewHolder<A>(parent.inflate(R.layout.progress_layout)) {
    override fun bind(item: A) {}
}
