/*
 * Holds one warranty center record whose properties Gson fills from the JSON keys given in each
 * annotation, plus a table name constant and a DiffUtil callback for list adapters.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class WarrantyCenterModel(

    @SerializedName("id") var id: String = "",
    @SerializedName("displayName") var displayName: String? = "",
    @SerializedName("address") var address: String? = "",
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("distance") var distance: Double = 0.0,
    @SerializedName("type") var type: Int? = 0,
    @SerializedName("lng") var lng: String? = "0",
    @SerializedName("lat") var lat: String? = "0",
    @SerializedName("imageUrl") var image: String? = "",
    @SerializedName("categoryId") var categoryId: String? = ""
) {
    companion object {
        const val TABLE_NAME = "warranty_center"

        /**
         * Rows count as the same item only when ids match, so a changed id reads as a removal plus
         * an insertion.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WarrantyCenterModel> = object : DiffUtil.ItemCallback<WarrantyCenterModel>() {
            override fun areItemsTheSame(oldItem: WarrantyCenterModel, newItem: WarrantyCenterModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WarrantyCenterModel, newItem: WarrantyCenterModel): Boolean {
                // Uses the data-class equals, so any constructor property change, distance
                // included, marks the row changed.
                return oldItem == newItem
            }

        }
    }
}
