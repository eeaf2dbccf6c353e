/*
 * Holds one support question-and-answer row, plus a DiffUtil callback that list adapters use to
 * compute updates. The callback decides identity by remoteId, and decides content equality with
 * the data-class equals over all six constructor properties.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

data class SupportContentModel(
    val id: Int = 0,
    var remoteId: String = "",
    var groupId: String = "",
    var lang: String? = null,
    var question: String? = null,
    var answer: String? = null


) {

    companion object {
        const val TABLE_NAME = "support_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SupportContentModel>() {
            override fun areItemsTheSame(
                oldItem: SupportContentModel,
                newItem: SupportContentModel
            ): Boolean {
                // Matching uses remoteId rather than the local id, so a row keeps its identity as
                // long as its remote key stays the same.
                return oldItem.remoteId == newItem.remoteId
            }

            override fun areContentsTheSame(
                oldItem: SupportContentModel,
                newItem: SupportContentModel
            ): Boolean {
                // The generated equals compares every constructor property, so an edit to any text
                // field counts as a content change.
                return oldItem == newItem
            }
        }
    }

}
