/*
 * Shows expandable support groups, each with an icon, a title and a nested list of sub-items
 * handled by SupportSubGroupAdapter. Expansion state is not stored here: every bind asks
 * expandGroup for the expanded group's id, so the caller changes that value and rebinds a row to
 * open or close it. Header taps go to onGroupClick and sub-item taps go to onItemClick.
 */
package com.obritra.android.support.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.SupportGroupModel
import com.obritra.android.ui.modules.main.fragment.SupportModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.loadImage
import com.obritra.android.vsmartwarranty.R

class SupportGroupAdapter(
    private val expandGroup: () -> String?,
    private val onGroupClick: (int: Int, obj: SupportModel)-> Unit,
    private val onItemClick: (SupportGroupModel) -> Unit
) :  PagingAdapter<SupportModel>(SupportModel.diffCallback) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SupportGroupViewHolder {
        return SupportGroupViewHolder(parent)
    }

    inner class SupportGroupViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<SupportModel>(
        parent.inflate(R.layout.item_support_group)
    ) {

        /**
         * Created once per view holder and reused when the holder is rebound to another group;
         * each bind replaces its list.
         */
        private val adapter by lazy {
            SupportSubGroupAdapter(onItemClick)
        }

        override fun bind(item: SupportModel) {
            itemView.findViewById<ImageView>(ViewIds.supportGroupIcon).also {
                it.loadImage(item.imageUrl, com.obritra.android.domain.R.drawable.ic_smart_phone)
            }
            itemView.findViewById<TextView>(ViewIds.supportGroupTitle).apply {
                text = item.name
            }
            itemView.findViewById<RecyclerView>(ViewIds.supportGroupRV).apply {
                adapter = this@SupportGroupViewHolder.adapter
            }
            itemView.findViewById<View>(ViewIds.groupView).apply {
                setOnClickListener {
                    // The lambda reads the holder's position at tap time, not at bind time.
                    onGroupClick(adapterPosition, item)
                }
            }
            // The group is expanded when its id matches the currently expanded one
            val expanded = TextUtils.equals(expandGroup(), item.id)
            // TextUtils.equals treats two nulls as equal, so a group with a null id counts as
            // expanded whenever expandGroup returns null. A collapsed group's sub-list is GONE, so
            // it takes no space.
            itemView.findViewById<RecyclerView>(ViewIds.supportGroupRV).also {
                it.visibility = if(expanded) View.VISIBLE else View.GONE
            }
            // The arrow animates on every bind: from 0 to 90 degrees when expanded, and from 90
            // back to 0 when collapsed.
            if(expanded) {
                itemView.findViewById<ImageView>(ViewIds.supportGroupArrow).also {
                    rotate(
                        it, 0f, 90f
                    )
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.supportGroupArrow).also {
                    rotate(
                        it,
                        90f,
                        0f
                    )
                }

            }
            adapter.submitList(item.support)
        }
    }

}
