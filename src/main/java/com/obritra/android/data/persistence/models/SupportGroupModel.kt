/*
 * Holds one support group row, plus a table name and a DiffUtil callback. The callback matches
 * items by their string id and treats them as unchanged only when all six constructor properties
 * are equal.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

data class SupportGroupModel(
    var id: String = "",
    var productGroupId: String? = null,
    var lang: String? = null,
    var name: String? = null,
    var details: String? = null,
    var icon: String? = null
) {

    companion object {
        const val TABLE_NAME = "support_group_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SupportGroupModel>() {
            override fun areItemsTheSame(
                oldItem: SupportGroupModel,
                newItem: SupportGroupModel
            ): Boolean {
                // Whichever group has a given id is treated as the same item, so a changed name or
                // icon updates that entry rather than replacing it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SupportGroupModel,
                newItem: SupportGroupModel
            ): Boolean {
                // Nullable fields compare as equal when both are null, so null-to-null never
                // counts as a change.
                return oldItem == newItem
            }
        }
    }

}
