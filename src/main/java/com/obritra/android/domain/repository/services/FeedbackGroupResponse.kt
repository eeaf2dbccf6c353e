/*
 * One feedback group parsed by Gson and also shown as a list row. The companion holds a table name
 * constant and a DiffUtil callback that lets a RecyclerView list adapter match rows by id and
 * redraw a row only when one of its fields changes.
 */
package com.obritra.android.domain.repository.services

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class FeedbackGroupResponse(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("subName")
    var subName: String? = "",

    @SerializedName("rating")
    var rating: Float = 0F,

    @SerializedName("isOther")
    var isOther: Boolean = false,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("feedbackType")
    var feedbackType: Int = 0,

    @SerializedName("question")
    var question: String? = ""
) {
    companion object {
        const val TABLE_NAME = "feedback_group_table"

        /**
         * Identity is the id alone, so an old and a new item both with id "a" but ratings 3 and 4
         * count as the same row with changed contents, giving a rebind rather than a remove and an
         * insert.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedbackGroupResponse>() {
            override fun areItemsTheSame(
                oldItem: FeedbackGroupResponse,
                newItem: FeedbackGroupResponse
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FeedbackGroupResponse,
                newItem: FeedbackGroupResponse
            ): Boolean {
                // Data class equality compares all eight constructor properties.
                return oldItem == newItem
            }

        }
    }
}
