/*
 * Binds a TCPModel to one text view, showing the content as plain text when type is 0 and as
 * parsed HTML for any other type.
 */
package com.obritra.android.support.ui

import android.os.Build
import android.text.Html
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.util.inflate
import com.obritra.android.util.nullToEmpty
import com.obritra.android.vsmartwarranty.R

class LicenseViewHolder(parent: ViewGroup): BaseViewHolder<TCPModel>(parent.inflate(R.layout.item_license)) {
    override fun bind(item: TCPModel) {
        if (item.type == 0) {
            itemView.findViewById<AppCompatTextView>(ViewIds.tvName).text = item.content.nullToEmpty()
        } else {
            // Parsing runs inside runCatching, so any exception leaves the row with empty text
            // instead of propagating out of bind.
            val html = kotlin.runCatching {
                // The overload that takes flags exists from API 24 (N); older devices use the
                // single-argument form, which is deprecated on newer ones.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.content)
                }
            }.getOrNull()

            itemView.findViewById<AppCompatTextView>(ViewIds.tvName).text = html ?: ""
        }
    }

}
