/*
 * Shows care-service contact details and creates new warranty bookings. When the view model is
 * built, it reads the stored care service and posts it. If that value is null or empty, it fetches
 * the details through safeApiCall, posts the mapped model and saves it, so a later load can use
 * the stored copy. makeNewBooking saves a booking from the given type and group id and posts the
 * returned id wrapped in OneShot.
 */
package com.obritra.android.ui.modules.booking.request

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.CareRepository
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.data.persistence.models.isEmpty
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch
import timber.log.Timber

class CareServiceViewModel(
    private val provider: CareRepository,
    private val bookingProvider: WarrantyBookingRepository
) : BaseViewModel() {
    /**
     * Can be posted twice in one load: first the stored value, which may be null, then the fetched
     * value.
     */
    val careServiceLiveData = MutableLiveData<CareServiceModel?>()
    private val errorLiveData = MutableLiveData<BaseError?>()
    val makeBookingLiveData = MutableLiveData<OneShot<Long>>()

    init {
        loadCareInformation()
    }

    private fun loadCareInformation() {
        try {
            viewModelScope.launch {
                val careService = provider.getCareService()
                careServiceLiveData.postValue(careService)
                // The network is asked only when the stored record is null or isEmpty() reports it
                // empty, so a usable stored record skips the request.
                if (careService == null || careService.isEmpty()) {
                    getCareServiceInfo()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun makeNewBooking(productType: Int, productGroupId: String) {
        try {
            viewModelScope.launch {
                try {
                val careBooking = WarrantyBookingModel(
                    productGroupId = productGroupId,
                    bookingType = productType
                )
                // The repository returns the new booking's id. If saving throws, the exception is
                // only printed and nothing is posted.
                val id = bookingProvider.saveWarrantyBooking(careBooking)
                Timber.e("id: $id")
                makeBookingLiveData.postValue(OneShot(id))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun getCareServiceInfo() {
        try {
            val result = safeApiCall {
                provider.getCareServiceInformation()
            }
            // Success means code 0 and non-null data. Any other result posts a BaseError built
            // from the result instead of care details.
            if (result.code == 0 && result.data != null) {
                val info = result.data
                val careService = info?.let {
                    // The first argument is fixed at 0, and the other fields are copied one to one
                    // from the response.
                    CareServiceModel(
                        0, it.companyName, it.supportPhones,
                        it.supportEmail, it.workingTime, it.workingDate
                    )
                }
                careServiceLiveData.postValue(careService)
                if (careService != null) {
                    // Saving after posting lets the next construction find the record locally and
                    // skip the network call.
                    provider.saveCareService(careService)
                }
            } else {
                errorLiveData.postValue(result.toBaseError())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
