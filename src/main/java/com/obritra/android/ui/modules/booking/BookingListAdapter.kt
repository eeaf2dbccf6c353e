/*
 * Pages booking records into list rows and sends taps on a row, its feedback button or its info
 * button to the three callbacks given to the constructor. Each row's icon, labels and two buttons
 * are set from the item's status, ratingCount, isChain, hasInfo, its ratings JSON and two dates;
 * status 4 is the only status that can show either button. Because view holders are reused, bind
 * resets button alpha and the info listener before setting them again.
 */
package com.obritra.android.ui.modules.booking

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obritra.android.ui.paging.BaseViewHolder
import com.obritra.android.ui.paging.PagingAdapter
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.Rating
import com.obritra.android.util.daysSince
import com.obritra.android.util.formatDate
import com.obritra.android.util.getGroupString
import com.obritra.android.util.inflate
import com.obritra.android.util.setOnSafeClickListener
import kotlinx.android.synthetic.main.row_booking_info.view.*
import timber.log.Timber

class BookingListAdapter(
        private val onGroupClick: (BookingModel) -> Unit,
        private val feedbackClick: (BookingModel) -> Unit,
        private val infoClick: (BookingModel) -> Unit
) : PagingAdapter<BookingModel>(BookingModel.DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BookingModel> {
        val vh = BookingViewHolder(parent)
        vh.itemView.setOnSafeClickListener {
            // The holder has no adapter position while its item is being removed or not yet laid
            // out, so the tap is ignored.
            if (vh.adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener
            val item = getItem(vh.adapterPosition)
            // A rated item (ratingCount above 0) goes to feedbackClick; an unrated one goes to
            // onGroupClick.
            item?.run {
                if (getItem(vh.adapterPosition).ratingCount > 0) {
                    feedbackClick(this)
                } else {
                    onGroupClick(this)
                }
            }
        }
        return vh
    }

    // 259200000 ms = 3 days
    private fun isOlderThanThreeDays(lastRatingDate: Long): Boolean {
        // The difference is inclusive, so a rating made exactly three days ago already counts as
        // older.
        return (System.currentTimeMillis() - lastRatingDate) >= 259_200_000L
    }

    /**
     * Returns true once daysSince reports at least 10 days; bind uses this to dim an unrated
     * feedback button after the return date.
     */
    private fun canRate(lastRatingDate: Long): Boolean {
        val days = daysSince(lastRatingDate)
        return days >= 10
    }

    inner class BookingViewHolder(parent: ViewGroup) : BaseViewHolder<BookingModel>(parent.inflate(com.obritra.android.vsmartwarranty.R.layout.row_booking_info)) {
        @SuppressLint("SetTextI18n")
        override fun bind(item: BookingModel) {
            itemView.titleTV.text = itemView.context.getString(R.string.label_warranty_info_title) + " " + itemView.context.getGroupString(item.type)
            itemView.errorTV.text = itemView.context.getString(R.string.label_error) + " " + item.errors
            itemView.dateTimeTV.text = itemView.context.getString(R.string.label_date) + " " + item.warrantyDate.toLong().formatDate()
            val returnDate = item.returnDate.toLong()
            Timber.d("isChain: ${item.isChain} -- hasInfo: ${item.hasInfo} ")
            // Both buttons start fully opaque because a reused holder may still be dimmed from its
            // previous item.
            itemView.feedbackBtn.alpha = 1f
            itemView.showInfoDialogBtn.alpha = 1f
            if (item.isChain) {
                when (item.status) {
                    4 -> {
                        if (item.ratingCount == 0) {
                            itemView.showInfoDialogBtn.visibility = View.GONE
                            itemView.feedbackBtn.visibility = View.VISIBLE
                            // With ratingCount 0 the button is dimmed only when canRate is true,
                            // for example 12 days after the return date.
                            val expired = item.ratingCount == 0 && canRate(returnDate)
                            if (item.ratingCount > 0 || expired) {
                                itemView.feedbackBtn.alpha = 0.36f
                            }
                        } else if (item.hasInfo) {
                            itemView.showInfoDialogBtn.visibility = View.VISIBLE
                            itemView.feedbackBtn.visibility = View.GONE
                            itemView.showInfoDialogBtn.alpha = 0.36f
                        } else {
                            var needSendCustomerInfo = false
                            // Parses the ratings JSON into Rating entries; any rate below 4 (for
                            // example rates 5 and 3) shows the info button instead of the feedback
                            // button.
                            Gson().fromJson(item.ratings, Array<Rating>::class.java).toList().forEach {
                                if (it.rate < 4) {
                                    needSendCustomerInfo = true
                                }
                            }
                            itemView.feedbackBtn.visibility = if (!needSendCustomerInfo) View.VISIBLE else View.GONE
                            itemView.showInfoDialogBtn.visibility = if (needSendCustomerInfo) View.VISIBLE else View.GONE
                            // For rated chain items without info, the info button dims only after
                            // three days, while the feedback button is always dimmed.
                            if (isOlderThanThreeDays(item.lastRatingDateValue)) {
                                itemView.showInfoDialogBtn.alpha = 0.36f
                            }
                            itemView.feedbackBtn.alpha = 0.36f
                        }
                    }
                    else -> {
                        itemView.feedbackBtn.visibility = View.GONE
                        itemView.showInfoDialogBtn.visibility = View.GONE
                    }
                }
            } else {
                itemView.showInfoDialogBtn.visibility = View.GONE
                itemView.feedbackBtn.visibility = if (item.status == 4) View.VISIBLE else View.GONE
                // Non-chain items follow the same dimming rule as the unrated chain branch, but
                // their feedback button is shown only for status 4.
                val expired = item.ratingCount == 0 && canRate(returnDate)
                if (item.ratingCount > 0 || expired) {
                    itemView.feedbackBtn.alpha = 0.36f
                }
            }


            if (item.status == 4) {
                itemView.imageView.setImageResource(R.drawable.ic_check_circle)
            } else {
                itemView.imageView.setImageResource(R.drawable.ic_info)
            }
            itemView.feedbackBtn.setOnSafeClickListener {
                feedbackClick(item)
            }
            // Clears a listener left by a previous item; only chain items without info and rated
            // within the last three days get a new one below.
            itemView.showInfoDialogBtn.setOnClickListener(null)

            if (item.isChain) {
                if (item.hasInfo) {
                    return
                } else {
                    if (isOlderThanThreeDays(item.lastRatingDateValue)) {
                        return
                    }
                }
                itemView.showInfoDialogBtn.setOnSafeClickListener {
                    infoClick(item)
                }
            }
        }
    }
}
