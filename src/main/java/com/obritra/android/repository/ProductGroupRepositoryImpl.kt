/*
 * Splits ProductGroupRepository between ProductGroupService, which handles the two server fetches,
 * and ProductGroupDao, which handles local reads, counts and saves for each type. Server results
 * are not stored automatically: a caller must pass fetched groups to saveProductGroups together
 * with their type.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.domain.repository.services.AllProductGroupResponse
import com.obritra.android.domain.repository.services.ProductGroupService
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.persistence.dao.ProductGroupDao

class ProductGroupRepositoryImpl(
    private val productGroupDao: ProductGroupDao,
    private val service: ProductGroupService
) :
    ProductGroupRepository {
    override suspend fun getAllProductGroups(): BaseResponse<AllProductGroupResponse> {
        return service.getAllProductGroup();
    }

    override suspend fun getProductGroups(type: String): List<ProductGroupModel> {
        return productGroupDao.getProductGroups(type);
    }

    override suspend fun countProductGroups(type: String): Int {
        return productGroupDao.countProductGroups(type);
    }

    /**
     * The type is passed separately, so the DAO receives the whole list for that type in one call.
     */
    override suspend fun saveProductGroups(type: String, productGroupModels: List<ProductGroupModel>) {
        productGroupDao.insertNewProductGroups(type, productGroupModels);
    }

    override suspend fun getAllProductGroupCount(): BaseResponse<AllProductGroupResponse> {
      return  service.getAllProductGroupCount()
    }
}
