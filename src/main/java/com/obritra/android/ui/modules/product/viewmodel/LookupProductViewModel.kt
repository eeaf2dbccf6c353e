/*
 * Submits an add-product request and publishes the result as OneShot-wrapped LiveData events.
 * addProduct launches in viewModelScope and wraps repository.addProduct in safeApiCall. It sends
 * code 0 or 400019 with data to productResult, and any other code, converted by toBaseError, to
 * errorResult.
 */
package com.obritra.android.ui.modules.product.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.ProductRepository
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.domain.repository.services.AddProductResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class LookupProductViewModel(
    private val repository: ProductRepository
) : BaseViewModel() {

    var productResult: MutableLiveData<OneShot<BaseResponse<AddProductResponse>>> =
        MutableLiveData()
        private set
    /**
     * Both result fields have private setters, so views can observe them but cannot swap the
     * LiveData instance.
     */
    var errorResult: MutableLiveData<OneShot<BaseError>> = MutableLiveData()
        private set

    fun addProduct(req: AddProductRequest) {
        try {
            this.viewModelScope.launch {
                try {
                    val response =
                        safeApiCall { repository.addProduct(req) }
                    response.let {
                        // 400019 is handled like a successful result
                        if (it.code == 0 || it.code == 400019) {
                            // When data is null, the response is dropped and no event fires.
                            it.data?.let { data ->
                                productResult.value = OneShot(it)
                            }
                        } else {
                            errorResult.value = OneShot(it.toBaseError())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // This outer catch covers only the launch call. Failures inside the coroutine are
            // caught and logged by the inner catch.
            e.printStackTrace()
        }
    }
}
