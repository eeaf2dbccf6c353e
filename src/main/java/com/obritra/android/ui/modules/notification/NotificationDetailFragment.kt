/*
 * Fills a notification detail screen from a NotificationModel: a title plus four label/value rows
 * for gift, status, receiving address and time, and switches between an empty layout and the
 * scrolling content. The bindNotification override writes the row labels first and then the
 * values. Each row is an included layout found by its ViewIds id, whose own tvTitle and tvContent
 * views hold the label and value. Every step calls requireView, so it may run only while the
 * fragment's view exists.
 */
package com.obritra.android.ui.modules.notification

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.obritra.android.ViewIds
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.util.formatDateTime
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.domain.R as DomainR

class NotificationDetailFragment : ViewNotificationFragment() {

    override fun getLayoutId(): Int =
        R.layout.new_detail_notification

    override fun bindNotification(data: NotificationModel) {
        bindRowTitles()
        performAction(data)
    }

    /**
     * Fills the title and the four value cells, in that order, from the model and its optional
     * gift.
     */
    private fun performAction(data: NotificationModel) {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text =
            data.content.title
        requireView().findViewById<View>(ViewIds.gift_layout)
            .findViewById<TextView>(R.id.tvContent)
            .apply {
                // With no gift this sets null, which leaves the cell empty rather than keeping an
                // older name.
                text = data.gift?.name
            }

        // The row starts as received in the received color. Only a gift whose status equals 1
        // switches both label and color to not received. A missing gift, or a status of 0 or 2,
        // keeps the received pair.
        var statusId = DomainR.string.label_received
        var colorId = DomainR.color.notification_received_color
        data.gift?.let {
            if (it.status == 1) {
                statusId = DomainR.string.label_not_received
                colorId = DomainR.color.notification_not_receive_color
            }
        }

        requireView().findViewById<View>(ViewIds.status_layout)
            .findViewById<TextView>(R.id.tvContent).apply {
                text = this@NotificationDetailFragment.context?.getString(statusId)
            }

        requireView().findViewById<View>(ViewIds.status_layout)
            .findViewById<TextView>(R.id.tvContent).apply {
                // Looks up the same status cell again to set its color from colorId, which the
                // lines above chose together with the label.
                setTextColor(this@NotificationDetailFragment.context?.getColor(colorId)!!)
            }

        requireView().findViewById<View>(ViewIds.address_layout)
            .findViewById<TextView>(R.id.tvContent).apply {
                text = data.gift?.address
            }

        requireView().findViewById<View>(ViewIds.time_layout)
            .findViewById<TextView>(R.id.tvContent).apply {
                // A timeReceived of 0 gives an empty cell instead of a formatted epoch. With no
                // gift, the null timestamp differs from 0L, so the let runs on null and still
                // yields null.
                text = if (data.gift?.timeReceived != 0L)
                    data.gift?.let {  it.timeReceived.formatDateTime() }
                else null
            }
    }


    /**
     * Sets only the fixed labels of the four rows, taken from the domain module's string
     * resources.
     */
    private fun bindRowTitles() {
        requireView().findViewById<View>(ViewIds.gift_layout)
            .findViewById<TextView>(R.id.tvTitle)
            .apply {
                text = this@NotificationDetailFragment.context?.getString(DomainR.string.label_gift)
            }

        requireView().findViewById<View>(ViewIds.status_layout)
            .findViewById<TextView>(R.id.tvTitle)
            .apply {
                text = this@NotificationDetailFragment.context?.getString(DomainR.string.label_status)
            }


        requireView().findViewById<View>(ViewIds.address_layout)
            .findViewById<TextView>(R.id.tvTitle)
            .apply {
                text = this@NotificationDetailFragment.context?.getString(DomainR.string.label_location_to_receive)
            }

        requireView().findViewById<View>(ViewIds.time_layout)
            .findViewById<TextView>(R.id.tvTitle)
            .apply {
                text = this@NotificationDetailFragment.context?.getString(DomainR.string.label_time)
            }
    }

    /**
     * Exactly one of the two views is visible: showing=true reveals emptyLayout and hides
     * scrollView, false does the reverse.
     */
    override fun showEmptyState(showing: Boolean) {
        requireView().findViewById<LinearLayout>(ViewIds.emptyLayout).visibility =
            if (showing) View.VISIBLE else View.GONE
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView).visibility =
            if (showing) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
