/*
 * Holds a TCPModel row with language, type, group, text fields, a status and two Long timestamps.
 * Its DiffUtil callback identifies items by the Long id.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

data class TCPModel(
    var id: Long = 0,
    var lang: String = "",
    var type: Int = 0,
    var group: String = "",
    var title: String = "",
    var brief: String = "",
    var content: String = "",
    var status: Int = 0,
    var lastUpdate: Long = 0,
    var createAt: Long = 0
) {

    companion object {
        const val TABLE_NAME = "tcp_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TCPModel>() {
            override fun areItemsTheSame(oldItem: TCPModel, newItem: TCPModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TCPModel, newItem: TCPModel): Boolean {
                // Because the data-class equals includes lastUpdate and createAt, a change to a
                // timestamp alone still marks the item's content as changed.
                return oldItem == newItem
            }
        }
    }
}
