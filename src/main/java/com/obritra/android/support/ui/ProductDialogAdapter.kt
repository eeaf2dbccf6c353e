/*
 * Product list for a dialog, showing only the name and serial label of each product and reporting
 * the tapped product through onItemClick. Items come from submitList on the ListAdapter base and
 * are diffed with ProductModel.DIFF_CALLBACK; the listener is set on every bind and captures the
 * item it was bound with.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ProductDialogAdapter(
    val onItemClick: (ProductModel) -> Unit
) : ListAdapter<ProductModel, ProductDialogAdapter.ProductDialogViewHolder>(ProductModel.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDialogViewHolder {
        return ProductDialogViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductDialogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProductDialogViewHolder(parent: ViewGroup): BaseViewHolder<ProductModel>(parent.inflate(R.layout.item_list_device_on_dialog)) {
        override fun bind(item: ProductModel) {
            itemView.findViewById<AppCompatTextView>(ViewIds.txt_title).text = item.name
            itemView.findViewById<AppCompatTextView>(ViewIds.txt_serial).text = itemView.context.getString(com.obritra.android.domain.R.string.label_serial1, item.serialNumber)

            itemView.setOnSafeClickListener {
                // Taps on a holder that has lost its adapter position, for example during removal,
                // are ignored even though the captured item is still at hand.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnSafeClickListener
                }

                onItemClick(item)
            }
        }
    }
}
