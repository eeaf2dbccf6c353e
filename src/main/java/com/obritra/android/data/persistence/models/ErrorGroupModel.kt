/*
 * Room entity for one error group, keyed by a string id and linked to a product group through
 * productGroupId. It also carries language, text, image, icon, status and timestamp fields.
 * DIFF_CALLBACK lets RecyclerView list adapters rebind only the rows that changed.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = ErrorGroupModel.TABLE_NAME
)
/**
 * Room does not generate the id, so every row must carry its own value. Two rows with the same id
 * clash under the insert's conflict strategy.
 */
data class ErrorGroupModel(
    @PrimaryKey
    var id: String = "",
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "productGroupId")
    var productGroupId: String = "",
    @ColumnInfo(name = "lang")
    var lang: String = "",
    @ColumnInfo(name = "image")
    var image: String = "",
    @ColumnInfo(name = "description")
    var description: String = "",
    @ColumnInfo(name = "status")
    var status: Int = 0,
    @ColumnInfo(name = "lastUpdate")
    var lastUpdate: Long = 0,
    @ColumnInfo(name = "createAt")
    var createAt: Long = 0,
    @ColumnInfo(name = "icon")
    var icon: String = ""
) {
    companion object {
        const val TABLE_NAME = "error_group_table"
        /**
         * Items match by id, so an edited group keeps its row. Contents compare through the data
         * class equals over all ten fields, so a change in any field, such as lastUpdate, causes a
         * rebind.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ErrorGroupModel>() {
            override fun areItemsTheSame(oldItem: ErrorGroupModel, newItem: ErrorGroupModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ErrorGroupModel, newItem: ErrorGroupModel) =
                oldItem == newItem
        }
    }
}
