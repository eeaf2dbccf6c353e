/*
 * Sends an add-product request and reports the outcome through two LiveData fields, each value
 * wrapped in OneShot. addProduct launches a coroutine, runs the repository call through
 * safeApiCall and routes the response by its code. Codes 0 and 400019 go to productResult, and
 * everything else goes to errorResult.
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

class InputSerialViewModel(
    private val provider: ProductRepository
) : BaseViewModel() {

    var productResult: MutableLiveData<OneShot<BaseResponse<AddProductResponse>>> = MutableLiveData()
        private set
    val errorResult: MutableLiveData<OneShot<BaseError>> = MutableLiveData()

    fun addProduct(req: AddProductRequest) {
        try {
            // viewModelScope runs on the main dispatcher, so LiveData values can be set directly.
            // The job is cancelled when the ViewModel is cleared.
            this.viewModelScope.launch {
                try {
                    val response =
                        safeApiCall { provider.addProduct(req) }
                    response.let {
                        // 400019 is handled like a successful result
                        if (it.code == 0 || it.code == 400019) {
                            // A success code with null data posts nothing, so observers of neither
                            // field are notified.
                            it.data?.let { data ->
                                productResult.value = OneShot(it)
                            }
                        } else {
                            errorResult.value = OneShot(it.toBaseError())
                        }
                    }
                } catch (e: Exception) {
                    // An exception here is only logged, and neither LiveData is updated.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
