/*
 * Holds one support group row together with the DiffUtil callback used to compare lists of them.
 * Rows are matched by id, and a row counts as unchanged only when every field, including the
 * support list, is equal.
 */
package com.obritra.android.ui.modules.main.fragment

import androidx.recyclerview.widget.DiffUtil
import com.obritra.android.data.persistence.models.SupportGroupModel

data class SupportModel(
        val id: String = "",
        val name: String = "",
        val imageUrl: String = "",
        val position: Int = 0,
        var support: List<SupportGroupModel> = listOf()
) {
  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<SupportModel>() {
      override fun areItemsTheSame(oldItem: SupportModel, newItem: SupportModel) = oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: SupportModel, newItem: SupportModel) = oldItem == newItem
    }
  }
}
