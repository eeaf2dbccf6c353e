/*
 * Implements ProductRepository over three dependencies: ProductService for most server calls,
 * ActivateWarrantyService for warranty activation only, and ProductDao for local storage. Each
 * method forwards its arguments unchanged and returns the result as is, so errors and empty
 * results come straight from the service or the DAO. No method writes server results to the
 * database; callers save them through insertProduct or saveProducts.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.domain.repository.services.ActivateWarrantyService
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.domain.repository.services.AddProductResponse
import com.obritra.android.domain.repository.services.ChangeOwnerRequest
import com.obritra.android.domain.repository.services.GetDeviceBySerialOrImeiRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryResponse
import com.obritra.android.domain.repository.services.ProductActivateWarrantyRequest
import com.obritra.android.domain.repository.services.ProductActivateWarrantyResponse
import com.obritra.android.domain.repository.services.ProductService
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.persistence.dao.ProductDao

class ProductRepositoryImpl(
    private val productDao: ProductDao,
    private val service: ProductService,
    private val activeService: ActivateWarrantyService
) :
    ProductRepository {
    override suspend fun getProductByCategory(request: GetProductByCategoryRequest): BaseResponse<GetProductByCategoryResponse> {
        return service.getProductByCategory(request);
    }

    override suspend fun addProduct(request: AddProductRequest): BaseResponse<AddProductResponse> {
        return service.addProduct(request);
    }

    override suspend fun changeOwner(request: ChangeOwnerRequest): BaseResponse<String> {
        return service.changeOwner(request);
    }

    /**
     * This is the only method routed through activeService rather than service.
     */
    override suspend fun activateWarranty(request: ProductActivateWarrantyRequest): BaseResponse<ProductActivateWarrantyResponse> {
        return activeService.productActivateWarranty(request);
    }

    override suspend fun getProductBySerialOrImei(request: GetDeviceBySerialOrImeiRequest):
            BaseResponse<AddProductResponse> {
        return service.getProductBySerialOrImei(request);
    }

    override suspend fun getProductsByOwner(owner: String): List<ProductModel> {
        return productDao.getProducts(owner);
    }

    override suspend fun insertProduct(product: ProductModel): Long {
        return productDao.insert(product);
    }

    /**
     * Passes the serial and the new owner phone, in that order, to the DAO's updateProductGroup;
     * which row changes depends on that DAO query.
     */
    override suspend fun updateProductOwner(serial: String, newOwnerPhone: String) {
        productDao.updateProductGroup(serial, newOwnerPhone);
    }

    /**
     * Uses the DAO's upsert, whereas insertProduct uses insert and returns its Long result.
     */
    override suspend fun saveProducts(products: List<ProductModel>) {
        productDao.upsert(products);
    }

    /**
     * Removes local products through deleteAllProducts without contacting the server.
     */
    override suspend fun clearProducts() {
        productDao.deleteAllProducts();
    }
}
