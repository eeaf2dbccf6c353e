/*
 * Shows a paged list of warranty centers with contact actions. Each ViewHolder fills the name,
 * labelled address, formatted phone and image on bind. It also sets its listeners there, so every
 * rebind replaces them with ones that hold the current item. Row and image taps go to the two
 * constructor callbacks, while distance, phone and send taps open the map, dialer and email
 * through context extensions.
 */
package com.obritra.android.support.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.WarrantyCenterModel
import com.obritra.android.domain.R as DomainR
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.dial
import com.obritra.android.util.formatPhone
import com.obritra.android.util.inflate
import com.obritra.android.util.sendEmail
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.viewOnMap
import com.obritra.android.vsmartwarranty.R

class WarrantyCenterAdapter(
    val onItemClick: (WarrantyCenterModel) -> kotlin.Unit,
    val onItemImageClick: (image: String?) -> kotlin.Unit
) :
    PagingAdapter<WarrantyCenterModel>(WarrantyCenterModel.DIFF_CALLBACK) {

    /**
     * Only one holder type is created, and viewType is ignored.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : BaseViewHolder<WarrantyCenterModel>(
        parent.inflate(
            R.layout.item_warranty_center
        )
    ) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: WarrantyCenterModel) {
            itemView.findViewById<AppCompatTextView>(ViewIds.tvName).text = item.displayName
            val address = itemView.context.getString(DomainR.string.label_address)
            // The label is joined to the address with no separator, and this concatenation is what
            // the SetTextI18n suppression covers.
            itemView.findViewById<AppCompatTextView>(ViewIds.tvAddress).text = address + item.address
            itemView.findViewById<AppCompatTextView>(ViewIds.tvPhone).apply {
                // A null phone gives empty text, and a null or blank one hides the view.
                text = item.phoneNumber?.formatPhone() ?: ""
                visibility = if (item.phoneNumber.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            // The send icon is disabled when the email is null or blank.
            itemView.findViewById<ImageView>(ViewIds.ivSend).isEnabled = !item.email.isNullOrBlank()
            Glide.with(itemView)
                .load(item.image)
                .error(DomainR.drawable.img_warranty_center_default)
                .into(itemView.findViewById<ImageView>(ViewIds.ivCenter))

            itemView.findViewById<ImageView>(ViewIds.ivCenter).setOnSafeClickListener {
                onItemImageClick.invoke(item.image)
            }

            itemView.findViewById<AppCompatTextView>(ViewIds.tvDistance).setOnSafeClickListener {
                itemView.context.viewOnMap(item.lat, item.lng)
            }

            itemView.findViewById<AppCompatTextView>(ViewIds.tvPhone).setOnSafeClickListener {
                // Dialing is only attempted for a non-empty number.
                if (!item.phoneNumber.isNullOrEmpty()) itemView.context.dial(item.phoneNumber)
            }

            itemView.findViewById<ImageView>(ViewIds.ivSend).setOnSafeClickListener {
                itemView.context.sendEmail(item.email)
            }

            // A tap anywhere on the row reports the bound item.
            itemView.setOnSafeClickListener {
                onItemClick.invoke(item)
            }
        }
    }
}
