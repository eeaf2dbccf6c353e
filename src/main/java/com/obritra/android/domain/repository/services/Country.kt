/*
 * Country record read through Gson, plus a local select flag and a DiffUtil callback for list
 * adapters.
 */
package com.obritra.android.domain.repository.services

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class Country (

    @field:SerializedName("id")
    var id: String,

    @field:SerializedName("version")
    var version: Int,

    @field:SerializedName("name")
    var name: String,

    @field:SerializedName("description")
    var description: String,

    @field:SerializedName("status")
    var status: Int,

    @field:SerializedName("select")
    var select: Boolean = false
){

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Country> = object :
            DiffUtil.ItemCallback<Country>() {

            override fun areItemsTheSame(
                oldItem: Country,
                newItem: Country
            ): Boolean {
                // Rows match on id alone, so a changed name or version for the same id updates
                // that row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Country,
                newItem: Country
            ): Boolean {
                // Data-class equality covers all six properties, select included, so toggling
                // selection redraws the row.
                return oldItem == newItem
            }
        }
    }
}
