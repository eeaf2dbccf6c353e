/*
 * Describes a linked app, read by Gson from JSON. A DiffUtil callback tells a list whether two
 * entries are the same app (by id) and whether to redraw it (any property differs).
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class LinkedAppModel(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("des")
    var description: String? = null,
    @SerializedName("imageResId")
    var imageResId: String? = null,
    @SerializedName("packageName")
    var packageName: String = "",
    @SerializedName("size")
    var size: String? = null,
) {
    companion object {
        const val TABLE_NAME = "linked_app"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LinkedAppModel>() {

            override fun areContentsTheSame(oldItem: LinkedAppModel, newItem: LinkedAppModel): Boolean {
                // Relies on the data class equals() over all properties
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: LinkedAppModel, newItem: LinkedAppModel): Boolean {
                // Items are identified by their id
                return oldItem.id == newItem.id
            }
        }
    }
}
