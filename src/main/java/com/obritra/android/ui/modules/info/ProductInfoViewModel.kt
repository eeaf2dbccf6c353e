/*
 * Sends warranty-activation and owner-change requests through the repository and publishes their
 * outcomes as observable values. Each public method launches a coroutine in viewModelScope and
 * wraps the repository call in safeApiCall from the base class. It then routes the response by its
 * code: zero posts a OneShot to the matching result LiveData, and any other code converts the
 * response with toBaseError and posts it to errors.
 */
package com.obritra.android.ui.modules.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.ProductRepository
import com.obritra.android.domain.repository.services.ChangeOwnerRequest
import com.obritra.android.domain.repository.services.ProductActivateWarrantyRequest
import com.obritra.android.domain.repository.services.ProductActivateWarrantyResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.OneShot
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class ProductInfoViewModel(
    private val provider: ProductRepository
) : BaseViewModel() {
    /**
     * Shared by both requests and filled only for a response with a nonzero code; an exception
     * thrown inside the coroutine is printed and nothing is posted here.
     */
    val errors: SingleLiveEvent<BaseError> = SingleLiveEvent()

    val activateResult: MutableLiveData<OneShot<ProductActivateWarrantyResponse>> =
        MutableLiveData()

    val ownerChangeResult: MutableLiveData<OneShot<Boolean>> = MutableLiveData()

    fun activeProduct(req: ProductActivateWarrantyRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall {
                        provider.activateWarranty(req)
                    }
                    // Zero is the only success code; any other value, for example 1, is reported
                    // through errors.
                    if (response.code == 0) {
                        activateResult.value = OneShot(response.data!!)
                    } else {
                        errors.value = response.toBaseError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun changeProductOwner(req: ChangeOwnerRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall {
                        provider.changeOwner(req)
                    }
                    if (response.code == 0) {
                        // Only true is ever posted here, because a failure goes to errors instead.
                        ownerChangeResult.value = OneShot(true)
                    } else {
                        errors.value = response.toBaseError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
