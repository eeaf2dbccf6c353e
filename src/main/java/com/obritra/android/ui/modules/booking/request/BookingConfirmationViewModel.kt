/*
 * Loads one cached warranty booking for display and submits it to the server, reporting results
 * through LiveData fields that the screen observes. getBookingContent and submitBooking both read
 * the booking from the repository cache by id, so submitting needs no earlier load call. Both run
 * on viewModelScope, so their work is cancelled when the view model is cleared.
 */
package com.obritra.android.ui.modules.booking.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.activation.toBaseError
import kotlinx.coroutines.launch

class BookingConfirmationViewModel(private val prefs:AppPreferences, private val bookingProvider: WarrantyBookingRepository) : BaseViewModel() {

    val errorData = MutableLiveData<BaseError>()
    /**
     * Set to null when no booking is cached for the id, so observers must handle an empty state as
     * well as a model.
     */
    val bookingData = MutableLiveData<WarrantyBookingModel?>()
    val submitted = MutableLiveData<Boolean>()

    fun getBookingContent(bookingID:Long){
        try {
            viewModelScope.launch {
                val booking = bookingProvider.getCachedWarrantyBooking(bookingID)
                // The null branch posts null explicitly, so the screen is told that the booking is
                // missing.
                if (booking!=null){
                    bookingData.value = booking
                }else{
                    bookingData.value = null
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun submitBooking(id:Long){
        runCatching {
            viewModelScope.launch {
                val model = bookingProvider.getCachedWarrantyBooking(id)
                // When nothing is cached for the id, no LiveData is updated, so the UI gets
                // neither a success nor an error signal.
                if (model!=null){
                    try {
                        val request = model.toBookingRequest()
                        val self_id = prefs.getString("self_id")
                        // The self-registration id stands in for the IMEI; replace it with the real one
                        if ((self_id ?: "") == request.imei){
                            // The slot-1 IMEI is stored as a Long and sent as its decimal text,
                            // for example 356938035643809 becomes "356938035643809".
                            val imei = prefs.getLong("imei_slot1")
                            request.imei = imei.toString()
                        }
                        val response = safeApiCall {
                            bookingProvider.makeWarrantyBooking(request)
                        } as BaseResponse<*>

                        // Only code 0 counts as success. Any other code, for example 5, is turned
                        // into a BaseError on errorData, and submitted keeps its old value.
                        if (response.code==0){
                            submitted.value = true
                        }else{
                            errorData.value = response.toBaseError()
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
