/*
 * Paged list of TCPModel entries; each row is built and bound by LicenseViewHolder, which handles
 * the content by its type.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.ui.paging.PagingAdapter

class LicenseAdapter: PagingAdapter<TCPModel>(TCPModel.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        return LicenseViewHolder(parent)
    }

}
