/*
 * Renders one notification row and sets the alpha of its swipe-to-delete icon. bind reads the
 * selection predicate and mode supplier passed in by the adapter. It then fills the title,
 * content, date or gift status, icon and read-state background, and each private helper derives
 * one of these pieces from the model's group and gift fields. setDeleteIconAlpha takes a
 * horizontal offset and divides by the foreground width, so it needs a laid-out row with a
 * non-zero width.
 */
package com.obritra.android.notification

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obritra.android.ViewIds
import com.obritra.android.base.widget.CustomTypefaceSpan
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.R as DomainR
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.util.formatDateTime
import com.obritra.android.util.getThemeColor
import com.obritra.android.util.inflate
import com.obritra.android.vsmartwarranty.R

class NotificationViewHolder(
    parent: ViewGroup,
    private val isSelected: (NotificationModel) -> Boolean,
    private val selectMode: () -> Int
) :
    BaseViewHolder<NotificationModel>(parent.inflate(R.layout.new_item_notification)) {
    override fun bind(item: NotificationModel) {
        // The activated flag is set first because the selecting branch picks the check icon from
        // it.
        itemView.isActivated = isSelected(item)
        // 0: browsing, 1: selecting
        when (selectMode()) {
            // Mode values other than 0 and 1 leave the check icon as it was, which matters because
            // holders are reused.
            0 -> {
                itemView.findViewById<ImageView>(ViewIds.icSelected).apply {
                    visibility = View.GONE
                }
            }
            1 -> {
                itemView.findViewById<ImageView>(ViewIds.icSelected).apply {
                    visibility = View.VISIBLE
                }
                val resId = if (itemView.isActivated) {
                    DomainR.drawable.ic_check_selected
                } else {
                    DomainR.drawable.ic_check_unselected
                }
                itemView.findViewById<ImageView>(ViewIds.icSelected).setImageResource(resId)
            }
        }

        val context = itemView.context
        itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
            text = buildTitle(context, item)
            applyGiftAlpha(this, item)
        }

        // Content falls back from the group details to the brief; when both are null or empty, the
        // text view is hidden.
        var content = item.group.details
        if (TextUtils.isEmpty(content)) {
            content = item.content.brief
        }
        if (TextUtils.isEmpty(content)) {
            content = ""
        }
        itemView.findViewById<AppCompatTextView>(ViewIds.tvContent).apply {
            text = content
            visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        }

        itemView.findViewById<AppCompatTextView>(ViewIds.tvDate).apply {
            bindDate(context, item, this)
        }

        // The gift icon URL is tried first, and if loading fails Glide shows the group icon, which
        // is resolved again on every bind.
        Glide.with(itemView.context)
            .load(item.gift?.icon_url)
            .error(getGroupIcon(itemView.context, item))
            .into(itemView.findViewById<AppCompatImageView>(ViewIds.icon))

        // status 1 means unread
        val bgNoti = if (item.status == 1) {
            DomainR.drawable.bg_notification_unread
        } else {
            DomainR.drawable.bg_notification_read
        }
        // The same read-state background is applied to both layers.
        itemView.findViewById<ConstraintLayout>(ViewIds.viewForeground).setBackgroundResource(bgNoti)
        itemView.findViewById<ConstraintLayout>(ViewIds.itemNotification).setBackgroundResource(bgNoti)
    }

    private fun getGroupIcon(context: Context?, item: NotificationModel): Drawable? {
        val group = item.group
        // Groups 1, 3, 4 and 5 get their own icon; group 2 and any other id use the default.
        @DrawableRes val resId = when (group.id) {
            1 ->
                DomainR.drawable.noti_gift
            3 ->
                DomainR.drawable.noti_history
            4 ->
                DomainR.drawable.noti_success
            5 ->
                DomainR.drawable.noti_deliver
            2 ->
                DomainR.drawable.noti_default
            else ->
                DomainR.drawable.noti_default
        }
        // A null context yields a null drawable, which leaves Glide with no error image.
        return context?.getDrawable(resId)
    }

    private fun hasGiftStatus(item: NotificationModel): Boolean {
        // This is true only for group 1 with gift status 1 or 2. A missing gift gives false.
        return item.group.id == 1 && (item.gift?.status == 1 || item.gift?.status == 2)
    }

    /**
     * Gifts received or not yet received (status 2 or 1) show that status, and everything else
     * shows the formatted date.
     */
    private fun bindDate(context: Context?, item: NotificationModel, view: TextView) {
        // For example, group 1 with gift status 1 shows the not-received label and color, and
        // status 2 shows the received ones; every other case, including a missing gift, shows the
        // item's date.
        if (hasGiftStatus(item)) {
            @StringRes var status = DomainR.string.label_received
            @ColorRes var color = DomainR.color.notification_received_color

            if (item.gift?.status == 1) {
                status = DomainR.string.label_not_received
                color = DomainR.color.notification_not_receive_color
            }
            view.text = context?.getString(status)
            // Below API 23, the status text keeps whatever color the view already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setTextColor(context?.getColor(color)!!)
            }
        } else {
            view.text = item.date.formatDateTime()
            view.setTextColor(context?.getThemeColor(android.R.attr.textColorSecondary)!!)
        }
    }

    private fun applyGiftAlpha(view: View, item: NotificationModel) {
        if (hasGiftStatus(item)) {
            // Inside this branch the gift status is 1 or 2, so the alpha set here is 0.5.
            view.alpha = if (item.gift?.status == 0) {
                1F
            } else {
                .5F
            }
        } else {
            // Items without such a gift status are always fully opaque.
            view.alpha = 1F
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildTitle(context: Context, item: NotificationModel): CharSequence {
        // A missing group title is replaced by a label chosen from the group id: 1 for promotion,
        // 3 for warranty history and notices for anything else. Either way the label is wrapped in
        // square brackets.
        val group = if (TextUtils.isEmpty(item.group.title)) {
            @StringRes val titleRes = when (item.group.id) {
                1 ->
                    DomainR.string.label_promotion
                3 ->
                    DomainR.string.label_warranty_history
                else ->
                    DomainR.string.label_notices
            }
            "[${context.getString(titleRes)}]"
        } else {
            "[${item.group.title}]"
        }
        // On API 26 and later, the bracketed label is set in the bold font and followed by a space
        // and the subtitle in the regular font. For a title of Promo, this gives [Promo] plus the
        // subtitle.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val boldFont = context.resources.getFont(DomainR.font.muli_bold)
                val master = SpannableString(group)
                master.setSpan(CustomTypefaceSpan("", boldFont), 0, group.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val txtNotice = item.group.subtitle
                val regularFont = context.resources.getFont(DomainR.font.muli_regular)
                val secondary = SpannableString(txtNotice)
                secondary.setSpan(CustomTypefaceSpan("", regularFont), 0, secondary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val builder = SpannableStringBuilder()
                builder.append(master).append(" ").append(secondary)
                return builder
            } catch (e: Exception) {
                return group
            }
        } else {
            group
        }
    }

    fun setDeleteIconAlpha(dX: Float) {
        // Alpha grows linearly with the offset and reaches 1 at half the foreground width; for a
        // 1000-pixel row, a swipe of -250 gives 2 × 250 / 1000 = 0.5.
        itemView.findViewById<ImageView>(ViewIds.deleteIcon).alpha =
            (2 * Math.abs(dX)) / itemView.findViewById<ConstraintLayout>(ViewIds.viewForeground).width
    }
}
