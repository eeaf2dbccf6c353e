/*
 * Loads a category's products from the server or from local storage and publishes them to
 * observers as one-shot events. loadProducts picks the source. Both paths run in viewModelScope,
 * keep a status-filtered copy in the products property and post the full list to productsLiveData.
 * A successful server call also saves the mapped rows. A non-zero response code goes to
 * errorLiveData instead.
 */
package com.obritra.android.ui.modules.product.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.ProductRepository
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.domain.repository.services.GetProductByCategoryRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class ProductGroupViewModel(private val repository: ProductRepository) : BaseViewModel() {
    val productsLiveData = MutableLiveData<OneShot<List<ProductModel>>>()
    val errorLiveData = MutableLiveData<OneShot<BaseError>>()

    var products: List<ProductModel> = emptyList()

    /**
     * When remote is false, rows are read by req.categoryId with no network call and nothing is
     * saved.
     */
    fun loadProducts(remote: Boolean, req: GetProductByCategoryRequest) {
        if (remote) {
            getProductsFromRemote(req)
        } else {
            getProductsFromDB(req)
        }
    }

    private fun getProductsFromRemote(request: GetProductByCategoryRequest) {
        try {
            viewModelScope.launch {
                try {
                    // Exceptions from this call, the mapping or the save are caught below and only
                    // printed, so observers receive no event.
                    val response = safeApiCall {
                        repository.getProductByCategory(request)
                    }
                    // Only code 0 counts as success.
                    if (response.code == 0) {
                        // This local name shadows the property, which is why the assignment below
                        // qualifies it with this@ProductGroupViewModel.
                        val products =
                            (response.data as GetProductByCategoryResponse?)?.devices?.map {
                                ProductModel(
                                    productId = it.id,
                                    groupId = request.categoryId,
                                    name = it.deviceName,
                                    fullName = it.deviceName,
                                    codeName = it.code,
                                    serialNumber = it.serialNumber,
                                    macAddress = it.macWifi,
                                    imei = it.imei1,
                                    imei2 = it.imei2,
                                    activateDate = it.startDate,
                                    expireDate = it.endDate,
                                    status = it.status
                                )
                            } ?: emptyList()
                        // An empty list empties products and the LiveData too; the stored rows
                        // are only ever added to or updated, so earlier rows stay in the cache.
                        // The property drops entries with status 2, but observers and the
                        // saved rows receive every device.
                        this@ProductGroupViewModel.products =
                            products.filter { it.status != 2 }
                        productsLiveData.value = OneShot(products)
                        // Observers are notified before the save, so the screen updates even if
                        // saving throws.
                        repository.saveProducts(products)
                    } else {
                        errorLiveData.value = OneShot(response.toBaseError())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getProductsFromDB(request: GetProductByCategoryRequest) {
        try {
            viewModelScope.launch {
                val products = repository.getProductsByOwner(request.categoryId)
                // The same status 2 filter as the remote path applies, and observers again get the
                // unfiltered list.
                this@ProductGroupViewModel.products = products.filter { it.status != 2 }
                productsLiveData.value = OneShot(products)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
