/*
 * Lists support question-and-answer entries as paged rows and passes the tapped entry to onClick.
 * Both the click lookup and the row binding run inside runCatching, so errors there are swallowed
 * rather than thrown.
 */
package com.obritra.android.support.ui

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.SupportContentModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

class SupportContentAdapter(
    private val onClick: (SupportContentModel) -> Unit
) : PagingAdapter<SupportContentModel>(SupportContentModel.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SupportContentViewHolder {
        return SupportContentViewHolder(parent).also { viewHolder ->
            viewHolder.itemView.setOnSafeClickListener {
                // The position is read at tap time. NO_POSITION means the row is no longer tied to
                // an item, and a lookup that throws also drops the click.
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                runCatching {
                    getItem(adapterPosition)
                }.onSuccess {
                    onClick(it)
                }
            }
        }
    }

    inner class SupportContentViewHolder(view: ViewGroup) : BaseViewHolder<SupportContentModel>(
        view.inflate(R.layout.row_support)
    ) {

        override fun bind(item: SupportContentModel) {
            // A failure stops the whole block, so if setting the answer throws, the question keeps
            // its old text. A null answer or question shows as empty text, and the answer is
            // parsed as HTML in legacy mode.
            runCatching {
                itemView.findViewById<AppCompatTextView>(ViewIds.answer).apply {
                    this.text = HtmlCompat.fromHtml(item.answer.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                itemView.findViewById<AppCompatTextView>(ViewIds.question).apply {
                    this.text = item.question.orEmpty()
                }
            }
        }
    }
}
