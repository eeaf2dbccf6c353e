package com.obritra.android.ui.modules.main.home

import android.view.ViewGroup
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.util.ViewUtils

class ProductGroupAdapter(val select: (ProductGroupModel) -> Unit) :
    PagingAdapter<ProductGroupModel>(ProductGroupModel.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductGroupViewHolder {
        val holder = ProductGroupViewHolder(parent)

        ViewUtils.setOnClick(holder.itemView) {
            if (holder.adapterPosition == -1) return@setOnClick

            val item = getItem(holder.adapterPosition) ?: return@setOnClick
            select.invoke(item)
        }

        return holder
    }
}
