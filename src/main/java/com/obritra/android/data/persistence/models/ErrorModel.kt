/*
 * Holds an error entry with name, description, language and group id, read by Gson from the
 * annotated JSON keys. It also carries a table name and a DiffUtil callback that matches list
 * entries by id and redraws one when any property differs.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class ErrorModel(
    var id: String,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("lang")
    var lang: String = "",
    @SerializedName("groupId")
    var groupId: String = "",
) {
    companion object {
        const val TABLE_NAME = "error_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ErrorModel>() {

            override fun areContentsTheSame(oldItem: ErrorModel, newItem: ErrorModel): Boolean {
                // Relies on the data class equals() over all properties
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ErrorModel, newItem: ErrorModel): Boolean {
                // Items are identified by their id
                return oldItem.id == newItem.id
            }
        }
    }
}
