/*
 * Lists error entries as checkboxes whose checked state comes from the isChecked predicate rather
 * than from the item, and reports each user toggle through onItemClick. The caller holds the
 * selection state and must answer isChecked in line with each toggle, since every rebind reads it
 * again.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import com.google.android.material.checkbox.MaterialCheckBox
import com.obritra.android.data.persistence.models.ErrorModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.vsmartwarranty.R

class ErrorAdapter(
    val isChecked: (ErrorModel) -> Boolean,
    private val onItemClick: (error: ErrorModel) -> Unit
) : PagingAdapter<ErrorModel>(ErrorModel.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        return ErrorViewHolder(parent)
    }

    inner class ErrorViewHolder(parent: ViewGroup): BaseViewHolder<ErrorModel>(parent.inflate(R.layout.item_defect)) {
        override fun bind(item: ErrorModel) {
            (itemView as MaterialCheckBox).apply {
                text = item.description
                // drop the listener of a recycled view so restoring the state does not report a click
                setOnCheckedChangeListener(null)
                isChecked = this@ErrorAdapter.isChecked(item)
                setOnCheckedChangeListener { _, _ ->
                    onItemClick(item)
                }
            }
        }
    }
}
