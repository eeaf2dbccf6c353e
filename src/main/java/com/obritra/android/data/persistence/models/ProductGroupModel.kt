/*
 * Holds one product group record with defaults for every field, and a DiffUtil callback that
 * matches groups by id and then compares them field by field.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

data class ProductGroupModel(
    var id: String = "",
    var name: String = "",
    var fullName: String = "",
    var image: String = "",
    var language: String = "",
    var description: String = "",
    var status: Int = 0,
    var type: Int = 0,
    var productCount: Int = 0,
    var lastUpdate: Long = 0,
    var createAt: Long = 0,
    var isSmartPhone: Boolean = false
) {
    companion object {
        const val TABLE_NAME: String = "product_group_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductGroupModel>() {

            override fun areItemsTheSame(
                oldItem: ProductGroupModel,
                newItem: ProductGroupModel
            ): Boolean {
                // Two groups both left with the default empty id count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ProductGroupModel,
                newItem: ProductGroupModel
            ): Boolean {
                // Generated equals covers all twelve constructor properties, so a change in any
                // one, even lastUpdate, means the row is rebound.
                return oldItem == newItem
            }
        }
    }
}
