/*
 * Binds one product group row: an image with a smartphone drawable as fallback, the name, and an
 * optional count badge.
 */
package com.obritra.android.ui.modules.main.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.util.inflate
import com.obritra.android.util.loadImage
import com.obritra.android.vsmartwarranty.R

class ProductGroupViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ProductGroupModel>(
    viewGroup.inflate(R.layout.item_product_group)
) {

    /**
     * Views are looked up on every bind. The count view is typed nullable, so the safe calls skip
     * it when the layout has no such view.
     */
    override fun bind(item: ProductGroupModel) {
        val imvProductGroupImage =
            itemView.findViewById<AppCompatImageView>(ViewIds.productGroupImage)
        imvProductGroupImage.loadImage(
            item.image,
            com.obritra.android.domain.R.drawable.ic_smart_phone
        )

        val tvProductGroupName = itemView.findViewById<AppCompatTextView>(ViewIds.productGroupName)
        tvProductGroupName.text = item.name

        // A smartphone group always shows a single item
        if (item.isSmartPhone) {
            // For a smartphone group the badge reads "1" whatever productCount holds.
            val imvProductGroupCount = itemView.findViewById<TextView?>(ViewIds.productGroupCount)
            imvProductGroupCount?.visibility = View.VISIBLE
            imvProductGroupCount?.text = "1"
        } else {
            val imvProductGroupCount = itemView.findViewById<TextView?>(ViewIds.productGroupCount)
            // Other groups show their productCount only when it is positive: 3 shows a visible
            // "3", while 0 hides the badge. The text is set either way.
            imvProductGroupCount?.visibility = if (item.productCount > 0) View.VISIBLE else View.GONE
            imvProductGroupCount?.text = "${item.productCount}"
        }
    }
}
