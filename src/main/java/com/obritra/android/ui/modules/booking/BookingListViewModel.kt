/*
 * Loads warranty bookings from the remote service and reports send results for customer info
 * through LiveData that the UI observes. getAllBooking searches by group and statuses using the
 * slot-one IMEI from preferences, publishes the mapped list or an error, then stores the list in
 * the repository. sendCustomerInfo posts the info and sets loading to true when the response code
 * is 0 and to false otherwise. Exceptions inside the coroutines are printed and go no further, so
 * a failed call leaves the LiveData unchanged.
 */
package com.obritra.android.ui.modules.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.domain.repository.services.AllBookingResponse
import com.obritra.android.domain.repository.services.CustomerInfo
import com.obritra.android.domain.repository.services.FeedbackService
import com.obritra.android.domain.repository.services.SearchBookingRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import kotlinx.coroutines.launch

class BookingListViewModel(
        private val prefs: AppPreferences,
        private val repository: WarrantyBookingRepository,
        private val service: FeedbackService
) : BaseViewModel() {

    val bookings = MutableLiveData<List<BookingModel>>()
    val error = MutableLiveData<BaseError>()
    val loading = MutableLiveData<Boolean>()


    fun getAllBooking(groupId: String, status : List<Int>) {
        try {
            viewModelScope.launch {
                try {
                    // The IMEI is stored as a Long and sent as its decimal string.
                    val imei1 = prefs.getLong("imei_slot1")
                    val request = SearchBookingRequest(categoryId = groupId, imeiOrSerial = imei1.toString(), status = status)
                    val res = safeApiCall { repository.searchWarrantyBooking(request) }
                    if (res.code == 0) {

                        // A null data field or null tickets list yields an empty list, which still
                        // replaces the displayed bookings and is saved.
                        val data = res.data as AllBookingResponse?
                        val listBooking = data?.tickets?.map {
                            it.toBookingModel(groupId = groupId)
                        } ?: listOf()
                        bookings.value = listBooking
                        repository.saveBookings(groupId, listBooking)
                    } else {
                        // Any non-zero code turns into an error, and neither bookings nor the
                        // stored copy change.
                        error.value = res.toBaseError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendCustomerInfo(req: CustomerInfo) {
        try {
            viewModelScope.launch {
                try {
                    val res = safeApiCall { service.addCustomerInfo(req) }
                    if (res.code == 0) {
                        // loading here carries the outcome of the send, true for code 0, not the
                        // progress state.
                        loading.value = true
                    } else {
                        loading.value = false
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
