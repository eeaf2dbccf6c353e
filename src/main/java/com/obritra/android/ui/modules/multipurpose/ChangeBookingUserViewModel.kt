/*
 * Fetches one booking from the repository in viewModelScope and publishes it through
 * bookingLiveData, which the fragment observes.
 */
package com.obritra.android.ui.modules.multipurpose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.repository.WarrantyBookingRepository
import kotlinx.coroutines.launch

class ChangeBookingUserViewModel(private val repository: WarrantyBookingRepository) :
   BaseViewModel() {
   val bookingLiveData: MutableLiveData<BookingModel?> = MutableLiveData()

   fun getBookingById(bookingId: String) {
      try {
         viewModelScope.launch {
            try {
               // Any exception from the repository becomes a null value, so observers see a
               // failure as a null booking. The outer try only covers starting the coroutine.
               val booking = repository.getBooking(bookingId)
               bookingLiveData.value = booking
            } catch (e: Exception) {
               bookingLiveData.value = null
               e.printStackTrace()
            }
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }
}
