/*
 * Shows a paged list of error groups, each with a name and an image loaded from the item, and
 * passes the tapped group to onItemClick. As in the country list, the listener is set once per
 * holder and looks up the item by adapter position at tap time.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.ErrorGroupModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.loadImage
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ErrorGroupAdapter(
    private val onItemClick: (ErrorGroupModel) -> Unit
) : PagingAdapter<ErrorGroupModel>(ErrorGroupModel.DIFF_CALLBACK) {

    /**
     * Returns the concrete holder type, which is narrower than BaseViewHolder; Kotlin allows this
     * in an override.
     */
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ErrorGroupViewHolder {
        return ErrorGroupViewHolder(parent).apply {
            itemView.setOnSafeClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                // When getItem returns null for this position, the tap is ignored.
                getItem(adapterPosition)?.let { onItemClick(it) }
            }
        }
    }

    inner class ErrorGroupViewHolder(parent: ViewGroup): BaseViewHolder<ErrorGroupModel>(parent.inflate(R.layout.item_defect_group)) {
        override fun bind(item: ErrorGroupModel) {
            itemView.findViewById<AppCompatTextView>(ViewIds.defectGroupTV).text = item.name
            itemView.findViewById<ImageView>(ViewIds.defectGroupIV).loadImage(item.image, com.obritra.android.domain.R.drawable.ic_device_error)
        }
    }
}
