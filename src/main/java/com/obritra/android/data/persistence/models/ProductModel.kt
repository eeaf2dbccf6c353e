/*
 * Holds one product record with defaults for every field, and a DiffUtil callback that treats
 * productId as identity and full equality as unchanged content.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

data class ProductModel(
    var productId: String = "",
    var userId: String = "",
    var groupId: String = "",
    var name: String = "",
    var fullName: String = "",
    var description: String = "",
    var codeName: String = "",
    var image: String = "",
    var serialNumber: String = "",
    var macAddress: String = "",
    var imei: String = "",
    var imei2: String = "",
    var activateDate: Long = 0,
    var expireDate: Long = 0,
    var status: Int = 0,
    var lastUpdate: Long = 0,
    var createAt: Long = 0
) {

    companion object {
        /**
         * Being const, it can be used in annotation arguments.
         */
        const val TABLE_NAME: String = "product_table"
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductModel>() {
            override fun areItemsTheSame(
                oldItem: ProductModel,
                newItem: ProductModel
            ): Boolean {
                // A changed groupId or userId still counts as the same item.
                return oldItem.productId == newItem.productId
            }

            override fun areContentsTheSame(
                oldItem: ProductModel,
                newItem: ProductModel
            ): Boolean {
                // Equality spans all seventeen constructor properties, including imei2 and
                // expireDate.
                return oldItem == newItem
            }
        }
    }
}
