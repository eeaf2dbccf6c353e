/*
 * Shows feedback groups in a paged list, where each row lets the user pick one of five icons or
 * type free text, and writes the choice straight back into the bound FeedbackGroupResponse. The
 * adapter builds the same view holder for every position. Its bind reads the item, sets titles and
 * visibility, and then does one of two things: it wires five click targets, or it locks the row to
 * its stored rating. Each click passes through setStarAlpha, whose return value becomes
 * item.rating, and then sends a broadcast. The holder keeps the text watcher from its last bind so
 * it can detach it before the view shows another item.
 */
package com.obritra.android.ui.modules.feedback

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.obritra.android.ViewIds
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.domain.repository.services.FeedbackGroupResponse
import com.obritra.android.util.inflate
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

/**
 * Rows are compared with FeedbackGroupResponse.DIFF_CALLBACK to decide which items changed between
 * pages or submissions.
 */
class FeedbackGroupAdapter : PagingAdapter<FeedbackGroupResponse>(FeedbackGroupResponse.DIFF_CALLBACK) {

    /**
     * viewType is ignored, so every row inflates item_service_feedback_group.
     */
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FeedbackGroupResponse> {
        return FeedbackGroupViewHolder(parent)
    }

    class FeedbackGroupViewHolder(parent: ViewGroup) :
        BaseViewHolder<FeedbackGroupResponse>(parent.inflate(R.layout.item_service_feedback_group)) {

        /**
         * Holds the watcher attached in the latest bind. Each watcher writes into the item it was
         * created for, so it has to be detached before the view takes another item's text.
         */
        private var otherFeedbackWatcher: TextWatcher? = null

        override fun bind(item: FeedbackGroupResponse) {
            itemView.findViewById<AppCompatTextView>(ViewIds.feedbackGroupTitle).text = item.name
            // The subtitle is hidden when it is null, empty or just repeats the name. For example,
            // a name and subName with the same text show only the title.
            itemView.findViewById<AppCompatTextView>(ViewIds.feedbackGroupSubTitle).visibility =
                if (item.subName.isNullOrEmpty() || item.name == item.subName) View.GONE else View.VISIBLE
            itemView.findViewById<AppCompatTextView>(ViewIds.feedbackGroupSubTitle).text = item.subName

            // A rating of 0 means unrated, and only then are the icons clickable. After a nonzero
            // rating is stored, any later bind takes the else branch, so the pick can be changed
            // only while the row stays bound after the first click.
            if (item.rating == 0F) {
                if (!item.isOther) {
                    // Passing 0 dims all five icons, because no icon index equals 0. Free-text
                    // rows skip this because their icon layout is hidden further down.
                    setStarAlpha(
                        0F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    item.rating = 0F
                }

                itemView.findViewById<RelativeLayout>(ViewIds.emo1).setOnClickListener {
                    // setStarAlpha returns its value, so the highlight and item.rating stay in
                    // step. emo1 through emo5 map to ratings 1 through 5.
                    item.rating = setStarAlpha(
                        1F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    // The broadcast carries no extras, so receivers learn only that some icon was
                    // clicked, not which one or which item.
                    sendEmoClickBroadcast(itemView.findViewById(ViewIds.emo1))
                }
                itemView.findViewById<RelativeLayout>(ViewIds.emo2).setOnClickListener {
                    item.rating = setStarAlpha(
                        2F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    sendEmoClickBroadcast(itemView.findViewById(ViewIds.emo2))
                }
                itemView.findViewById<RelativeLayout>(ViewIds.emo3).setOnClickListener {
                    item.rating = setStarAlpha(
                        3F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    sendEmoClickBroadcast(itemView.findViewById(ViewIds.emo3))
                }
                itemView.findViewById<RelativeLayout>(ViewIds.emo4).setOnClickListener {
                    item.rating = setStarAlpha(
                        4F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    sendEmoClickBroadcast(itemView.findViewById(ViewIds.emo4))
                }
                itemView.findViewById<RelativeLayout>(ViewIds.emo5).setOnClickListener {
                    item.rating = setStarAlpha(
                        5F,
                        itemView.findViewById(ViewIds.ic1),
                        itemView.findViewById(ViewIds.ic2),
                        itemView.findViewById(ViewIds.ic3),
                        itemView.findViewById(ViewIds.ic4),
                        itemView.findViewById(ViewIds.ic5)
                    )
                    sendEmoClickBroadcast(itemView.findViewById(ViewIds.emo5))
                }

            } else {
                // Removes handlers left by an earlier bind, which would still write into the item
                // they captured. This makes a rated row read-only.
                itemView.findViewById<RelativeLayout>(ViewIds.emo1).setOnClickListener(null)
                itemView.findViewById<RelativeLayout>(ViewIds.emo2).setOnClickListener(null)
                itemView.findViewById<RelativeLayout>(ViewIds.emo3).setOnClickListener(null)
                itemView.findViewById<RelativeLayout>(ViewIds.emo4).setOnClickListener(null)
                itemView.findViewById<RelativeLayout>(ViewIds.emo5).setOnClickListener(null)
                // Restores the saved choice. For example, a rating of 4F gives ic4 full alpha and
                // the other four 0.36.
                setStarAlpha(
                    item.rating,
                    itemView.findViewById(ViewIds.ic1),
                    itemView.findViewById(ViewIds.ic2),
                    itemView.findViewById(ViewIds.ic3),
                    itemView.findViewById(ViewIds.ic4),
                    itemView.findViewById(ViewIds.ic5)
                )
            }


            // Must come before setText. Otherwise the previous watcher would fire on the new text
            // and copy it into the item it was bound to, and watchers would pile up on a reused
            // view.
            itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback)
                .removeTextChangedListener(otherFeedbackWatcher)
            itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback).setText(item.message)
            itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Copies the whole field into item.message after every edit, so the item
                    // always holds the current text without a separate save step.
                    override fun afterTextChanged(s: Editable?) {
                        item.message =
                            itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback).text.toString()
                    }
                }.also { otherFeedbackWatcher = it })
            // The text field is shown only for free-text items, although its watcher is attached
            // for every row.
            itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback).visibility =
                if (item.isOther) View.VISIBLE else View.GONE

            if (item.isOther) {
                if (!item.question.isNullOrEmpty()) {
                    // The hint is parsed as HTML, so newlines are turned into <br/> tags to keep
                    // the line breaks, and the whole question is wrapped in italics.
                    val question = item.question?.replace("\n", "<br/>")
                    itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback).hint =
                        Html.fromHtml("<i>$question</i>")
                }
                Timber.e("item rating: ${item.rating} ${item.rating == 0F}")
                // The free-text field can take focus only while the item's rating is 0. A nonzero
                // rating makes it non-focusable on this bind.
                itemView.findViewById<TextInputEditText>(ViewIds.otherFeedback).isFocusable =
                    item.rating == 0F
            }

            // Free-text rows hide the icon row, so their click listeners are never reachable.
            itemView.findViewById<LinearLayout>(ViewIds.emoLayout).visibility =
                if (item.isOther) View.GONE else View.VISIBLE
            // The divider is hidden for free-text rows and for any feedbackType above 4. For
            // example, type 5 hides it while type 4 shows it.
            itemView.findViewById<View>(ViewIds.divider).visibility =
                if (item.feedbackType > 4 || item.isOther) View.GONE else View.VISIBLE

        }

        // Highlights the icon matching the given rating and dims the others.
        private fun setStarAlpha(
            value: Float,
            ic1: AppCompatImageView,
            ic2: AppCompatImageView,
            ic3: AppCompatImageView,
            ic4: AppCompatImageView,
            ic5: AppCompatImageView
        ): Float {
            // Equality is exact, so 0 or a fractional value such as 2.5F leaves all five icons at
            // 0.36. A value of 3F gives ic3 alpha 1 and dims the rest.
            ic1.alpha = if (value == 1F) 1F else 0.36F
            ic2.alpha = if (value == 2F) 1F else 0.36F
            ic3.alpha = if (value == 3F) 1F else 0.36F
            ic4.alpha = if (value == 4F) 1F else 0.36F
            ic5.alpha = if (value == 5F) 1F else 0.36F
            return value
        }

        private fun sendEmoClickBroadcast(layout: RelativeLayout) {
            // layout is used only for its context. The intent has only an action, with no explicit
            // target and no extras.
            layout.context.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.EMO_CLICK"))
        }

    }
}
