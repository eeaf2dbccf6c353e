/*
 * Fetches two things about the phone as soon as the view model is created: whether care booking
 * support is available, and the device record the server holds for it. Both requests are keyed by
 * the value stored under the imei_slot1 preference. They are launched as separate coroutines, so
 * neither waits for the other. Booking support reports through loadingLiveData and
 * singleErrorEvent. The device lookup reports through addProductLiveData or errorLiveData.
 */
package com.obritra.android.ui.modules.product.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.CareCenterRepository
import com.obritra.android.repository.ProductRepository
import com.obritra.android.domain.repository.services.AddProductResponse
import com.obritra.android.domain.repository.services.CareBookingSupportRequest
import com.obritra.android.domain.repository.services.GetDeviceBySerialOrImeiRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.OneShot
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class SmartPhoneViewModel(
    private val prefs: AppPreferences,
    private val repository: CareCenterRepository,
    private val productProvider: ProductRepository
) : BaseViewModel() {

    /**
     * Holds the server's booking-support answer and is set to false on every failure path of
     * getCareBookingSupport.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val singleErrorEvent = SingleLiveEvent<BaseError>()
    val addProductLiveData = MutableLiveData<OneShot<AddProductResponse>>()
    val errorLiveData = MutableLiveData<OneShot<BaseError>?>()

    /**
     * Both requests start on construction; LiveData keeps its last value, so a screen that
     * observes later still receives it.
     */
    init {
        getCareBookingSupport()
        loadSmartPhoneInformation()
    }

    fun getCareBookingSupport(){
        try {
            viewModelScope.launch {
                try {
                    // The stored Long is sent as its decimal string.
                    val request = CareBookingSupportRequest(prefs.getLong("imei_slot1").toString())
                    val response = safeApiCall {
                        repository.getCareBookingSupport(request)
                    }
                    if (response.code == 0) {
                        // On success the response data itself is the Boolean flag.
                        loadingLiveData.value = response.data
                    } else {
                        loadingLiveData.value = false
                        // Booking errors go to singleErrorEvent rather than errorLiveData, so a
                        // screen must observe both channels to see every failure.
                        singleErrorEvent.value = response.toBaseError()
                    }
                } catch (e: Exception){
                    // An exception resets the flag but emits no error event.
                    loadingLiveData.value = false
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            loadingLiveData.value = false
            e.printStackTrace()
        }
    }

    private fun loadSmartPhoneInformation() {
        try {
            // Get device info by IMEI or serial from server
            viewModelScope.launch {
                try {
                    val request = GetDeviceBySerialOrImeiRequest(
                        prefs.getLong("imei_slot1").toString()
                    )
                    val response =
                        safeApiCall {
                            productProvider.getProductBySerialOrImei(request)
                        }
                    if (response.code == 0) {
                        // A successful response with no data returns early and posts nothing to
                        // either LiveData.
                        val data = response.data ?: return@launch
                        addProductLiveData.value = OneShot(data)
                    } else {
                        errorLiveData.value = OneShot(response.toBaseError())
                    }
                } catch (e: Exception) {
                    // Unlike the booking call, an exception here changes no state.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
