/*
 * Loads warranty care centers either from the local cache or from the network, and lets the screen
 * change the service center chosen for a booking. Each public call starts a coroutine in
 * viewModelScope and reports back only through the three LiveData fields, each value wrapped in
 * OneShot. A successful network search is posted to the screen first and then written to the
 * cache, tagged with the request id and category, so a later cache read can return it.
 */
package com.obritra.android.ui.modules.vcs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.CareCenterRepository
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.data.persistence.models.WarrantyCenterModel
import com.obritra.android.domain.repository.services.SearchCareCenterRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.OneShot
import com.obritra.android.util.toJson
import kotlinx.coroutines.launch
import timber.log.Timber

class WarrantyCenterViewModel(
  private val repository: CareCenterRepository,
  private val bookingProvider: WarrantyBookingRepository
) : BaseViewModel() {

  /**
   * Holds the centers to show; it is set to null when the search finds nothing or fails.
   */
  val warrantyCenters = MutableLiveData<OneShot<List<WarrantyCenterModel>?>>()
  /**
   * Gets a value only when the server answers with a non-zero code.
   */
  val errors = MutableLiveData<OneShot<BaseError?>>()
  /**
   * Only ever set to true; a failed update posts nothing here.
   */
  val updateSucceeded = MutableLiveData<OneShot<Boolean>>()

  fun loadCareCenters(
    fromNetwork: Boolean,
    request: SearchCareCenterRequest,
    requestId: Int?
  ) {
    // A null requestId is passed as null to the network path, but on the cache path toString()
    // turns it into the text "null".
    if (fromNetwork) {
      getCareCenterFromNetwork(request, requestId)
    } else {
      getCareCenterFromDB(request, requestId.toString())
    }
  }

  private fun getCareCenterFromDB(request: SearchCareCenterRequest, requestId: String) {
    try {
      viewModelScope.launch {
        try {
          val warrantyCenter = repository.getCachedCareCenters(request, requestId)
          warrantyCenters.value = OneShot(warrantyCenter)
        } catch (e: Exception) {
          e.printStackTrace()
          warrantyCenters.value = null
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      warrantyCenters.value = null
    }

  }

  private fun getCareCenterFromNetwork(request: SearchCareCenterRequest, requestId: Int?) {
    Timber.i("Request: ${request.toJson()}")
    try {
      viewModelScope.launch {
        try {
          // The call goes through safeApiCall, and a code of 0 counts as success.
          val response = safeApiCall { repository.searchCareCenters(request) }
          if (response.code == 0) {
            //success
            response.data?.also { careResponse ->
              val warrantyCenters = careResponse.centers.map {
                WarrantyCenterModel(
                  it.id, it.displayName, it.address, it.phoneNumber,
                  it.email, it.distance, requestId, it.lng, it.lat,
                  it.imageUrl, request.categoryId
                )
              }
              if (warrantyCenters.isNotEmpty()) {
                // The qualified name is needed because the local list of the same name hides the
                // field.
                this@WarrantyCenterViewModel.warrantyCenters.value = OneShot(warrantyCenters)
                // The save runs after the list is posted, so the screen updates even if saving
                // throws, though the catch below then posts null.
                repository.saveWarrantyCenters(warrantyCenters)
              } else {
                this@WarrantyCenterViewModel.warrantyCenters.value = null
              }
            }

          } else {
            errors.value = OneShot(response.toBaseError())
          }
        } catch (e: Exception) {
          e.printStackTrace()
          warrantyCenters.value = null
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      warrantyCenters.value = null
    }
  }

  fun updateBookingAddress(bookingId: Long, vcsId: String, vcsName: String, vcsAddress: String) {
    try {
      viewModelScope.launch {
        try {
          // updateSucceeded is set only after the cache write returns without throwing.
          bookingProvider.cacheWarrantyBookingSummary(bookingId, vcsId, vcsName, vcsAddress)
          updateSucceeded.value = OneShot(true)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
