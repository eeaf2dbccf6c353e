/*
 * Shows a paged list of countries, each row showing a name and a radio button that reflects the
 * item's select flag, and reports a tapped country through onItemClick. The click listener is
 * attached once when a holder is created and looks up the item by the holder's current position at
 * tap time, so it keeps working as the holder is rebound.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.domain.repository.services.Country
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class CountryAdapter(
    private val onItemClick: (Country) -> Unit
) : PagingAdapter<Country>(Country.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Country> {
        return CountryViewHolder(parent).apply<CountryViewHolder> {
            itemView.setOnSafeClickListener {
                // NO_POSITION means the holder is being removed or is not yet laid out, so there
                // is no item to report.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnSafeClickListener
                }

                val country = getItem(adapterPosition)

                if (country != null) onItemClick(country)
            }
        }
    }

    inner class CountryViewHolder(parent: ViewGroup): BaseViewHolder<Country>(parent.inflate(R.layout.item_country)) {
        override fun bind(item: Country) {
            itemView.findViewById<AppCompatTextView>(ViewIds.countryName).text = item.name
            itemView.findViewById<RadioButton>(ViewIds.radio).isChecked = item.select
            // The radio button only displays state; because it is neither clickable nor focusable,
            // taps reach the row's listener.
            itemView.findViewById<RadioButton>(ViewIds.radio).isClickable = false
            itemView.findViewById<RadioButton>(ViewIds.radio).isFocusable = false
        }
    }

}
