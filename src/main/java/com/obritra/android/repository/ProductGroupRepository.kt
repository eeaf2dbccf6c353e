/*
 * Declares product group access keyed by a type string. Groups are saved, read and counted locally
 * per type, and fetched from the server either in full or as counts wrapped in BaseResponse.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.domain.repository.services.AllProductGroupResponse
import com.obritra.android.domain.response.BaseResponse

interface ProductGroupRepository {
    suspend fun saveProductGroups(type: String, productGroupModels: List<ProductGroupModel>)
    suspend fun getProductGroups(type: String): List<ProductGroupModel>
    suspend fun getAllProductGroups(): BaseResponse<AllProductGroupResponse>
    suspend fun countProductGroups(type: String): Int
    suspend fun getAllProductGroupCount(): BaseResponse<AllProductGroupResponse>
}
