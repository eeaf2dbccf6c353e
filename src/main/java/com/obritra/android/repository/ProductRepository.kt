/*
 * Declares product access split between server calls and local calls. Server calls return
 * BaseResponse payloads for lookup by serial or IMEI, listing by category, adding a product,
 * warranty activation and owner change. Local calls work on ProductModel rows keyed by owner or
 * serial. Remote and local owner changes are separate methods, so a caller needs both changeOwner
 * and updateProductOwner to keep the server and the local copy in step.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.domain.repository.services.AddProductResponse
import com.obritra.android.domain.repository.services.ChangeOwnerRequest
import com.obritra.android.domain.repository.services.GetDeviceBySerialOrImeiRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryResponse
import com.obritra.android.domain.repository.services.ProductActivateWarrantyRequest
import com.obritra.android.domain.repository.services.ProductActivateWarrantyResponse
import com.obritra.android.domain.response.BaseResponse

interface ProductRepository {
    suspend fun insertProduct(product: ProductModel): Long
    /**
     * Returns the same AddProductResponse payload type as addProduct.
     */
    suspend fun getProductBySerialOrImei(request: GetDeviceBySerialOrImeiRequest): BaseResponse<AddProductResponse>
    suspend fun getProductByCategory(request: GetProductByCategoryRequest): BaseResponse<GetProductByCategoryResponse>
    suspend fun activateWarranty(request: ProductActivateWarrantyRequest): BaseResponse<ProductActivateWarrantyResponse>
    suspend fun updateProductOwner(serial: String, newOwnerPhone: String)
    suspend fun getProductsByOwner(owner: String): List<ProductModel>
    suspend fun saveProducts(products: List<ProductModel>)
    suspend fun clearProducts()
    suspend fun addProduct(request: AddProductRequest): BaseResponse<AddProductResponse>
    suspend fun changeOwner(request: ChangeOwnerRequest): BaseResponse<String>
}
