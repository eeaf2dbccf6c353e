/*
 * Holds the booking-detail screen's state and loads, changes and deletes one warranty booking
 * through the repository. Each operation has its own LiveData pair, one for the result and one for
 * the error, so each screen action reports its outcome separately. Every method launches a
 * coroutine in viewModelScope and treats a response code of 0 as success. Any other code is turned
 * into a BaseError on the matching error LiveData. Exceptions inside the coroutine are printed and
 * swallowed, so in that case none of the LiveData is updated.
 */
package com.obritra.android.ui.modules.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.domain.repository.services.ChangeBookingRequest
import com.obritra.android.domain.repository.services.DeleteBookingRequest
import com.obritra.android.domain.repository.services.WarrantyGetRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import kotlinx.coroutines.launch

class BookingDetailsViewModel(private val repository: WarrantyBookingRepository) : BaseViewModel() {

    /**
     * Filled from local storage by getBookingById or from the server by getBookingFromRemote. It
     * may be set to null when the remote data is absent.
     */
    val booking = MutableLiveData<BookingModel>()
    val bookingError = MutableLiveData<BaseError>()

    val changeSuccess = MutableLiveData<Boolean>()
    val changeError = MutableLiveData<BaseError>()

    val deleteSuccess = MutableLiveData<Boolean>()
    val deleteError = MutableLiveData<BaseError>()

    /**
     * Reads only the local repository. A null result from getBooking is posted to booking as is.
     */
    fun getBookingById(bookingId: String) {
        try {
            viewModelScope.launch {
                try {
                    booking.value = repository.getBooking(bookingId)
                } catch (ex: Exception) {
                    // A failed lookup leaves booking unchanged, so observers get no signal.
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getBookingFromRemote(ticketNo: String, groupId: String) {
        try {
            viewModelScope.launch {
                try {
                    val request = WarrantyGetRequest(ticketNo)
                    val response = safeApiCall { repository.getWarrantyBooking(request) }
                    // Code 0 means success. Any other code goes to bookingError, and nothing is
                    // stored locally.
                    if (response.code == 0) {
                        val bookingResponse = response.data
                        // groupId is not part of the remote request. It is attached here so the
                        // stored model keeps it.
                        val bookingModel = bookingResponse?.toBookingModel(groupId = groupId)

                        booking.value = bookingModel
                        // The booking is posted to the UI first and saved locally afterwards. It
                        // is saved only when a model was produced.
                        bookingModel?.let {
                            repository.saveBooking(it)
                        }
                    } else {
                        bookingError.value = response.toBaseError()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun deleteBookingById(bookingId: String) {
        try {
            viewModelScope.launch {
                try {
                    val request = DeleteBookingRequest(bookingId)
                    val response = safeApiCall { repository.deleteWarrantyBooking(request) }

                    if (response.code == 0) {
                        // deleteSuccess is only ever set to true, never reset to false by this
                        // class.
                        deleteSuccess.value = true
                    } else {
                        deleteError.value = response.toBaseError()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * changeType 1000, 1001 and 1002 copy different sets of fields from the stored booking into
     * request. Any other value sends request unchanged.
     */
    fun changeBooking(changeType: Int, bookingId: String, request: ChangeBookingRequest) {
        try {
            viewModelScope.launch {
                try {
                    val booking = repository.getBooking(bookingId)
                    // Fill in the fields that the given change type keeps from the stored booking
                    if (booking == null) {
                        // With no stored booking, null is posted to changeError and the network
                        // call is skipped.
                        changeError.value = null
                        return@launch
                    } else if (changeType == 1000) {
                        request.vcsId = booking.receiveCenterId
                        // Stored errors are one ';'-joined string. For example, "a;b" becomes
                        // ["a", "b"], and an empty string becomes [""].
                        request.errors = booking.errors.split(";")
                    } else if (changeType == 1001) {
                        request.name = booking.fullName
                        request.mobile = booking.phoneNumber
                        request.address = booking.address
                        request.errors = booking.errors.split(";")
                    } else if (changeType == 1002) {
                        request.vcsId = booking.receiveCenterId
                        request.name = booking.fullName
                        request.mobile = booking.phoneNumber
                        request.address = booking.address
                    }

                    // Sent only after the stored fields are copied into request, since the
                    // branches above mutate it in place.
                    val response = safeApiCall { repository.changeWarrantyBooking(request) }
                    if (response.code == 0) {
                        changeSuccess.value = true
                    } else {
                        changeError.value = response.toBaseError()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
