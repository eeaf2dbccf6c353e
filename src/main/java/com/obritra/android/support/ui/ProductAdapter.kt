/*
 * Shows a non-paged list of products, each row with its name, a serial label and a warranty line
 * that depends on status and activation date, and reports taps through onItemClick. Unlike the
 * paged adapters, this one sets the click listener in bind, capturing the bound item, so each
 * rebind replaces the listener.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.util.formatDate
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class ProductAdapter(
    val onItemClick: (ProductModel) -> Unit
) : ListAdapter<ProductModel, ProductAdapter.ProductViewHolder>(ProductModel.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // ListAdapter's getItem reads from the list last given to submitList, and
        // ProductModel.DIFF_CALLBACK diffs each update against it.
        holder.bind(getItem(position))
    }

    inner class ProductViewHolder(parent: ViewGroup): BaseViewHolder<ProductModel>(parent.inflate(R.layout.item_list_device_in_group)) {
        override fun bind(item: ProductModel) {
            itemView.findViewById<AppCompatTextView>(ViewIds.txt_title).text = item.name
            itemView.findViewById<AppCompatTextView>(ViewIds.txt_serial).text = itemView.context.getString(com.obritra.android.domain.R.string.label_serial1, item.serialNumber)

            // status 2: device is waiting to be transferred
            if (item.status == 2) {
                itemView.findViewById<AppCompatTextView>(ViewIds.txt_warranty_date).text = itemView.context.getString(com.obritra.android.domain.R.string.label_waiting_to_transfer)
            } else {
                // An activateDate of 0 means no activation and shows the label_has_no_value text;
                // any other value is formatted as a date and inserted into label_active_date1.
                val activeDate = if (item.activateDate != 0L) { item.activateDate.formatDate() } else { itemView.context.getString(com.obritra.android.domain.R.string.label_has_no_value) }
                itemView.findViewById<AppCompatTextView>(ViewIds.txt_warranty_date).text = itemView.context.getString(com.obritra.android.domain.R.string.label_active_date1, activeDate)
            }

            itemView.setOnSafeClickListener {
                // The captured item is passed rather than one looked up by position, so this check
                // only drops taps on a holder that has lost its position.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnSafeClickListener
                }

                onItemClick(item)
            }
        }
    }
}
