/*
 * Fetches the defect entries for a product group and error group, caches them per error group and
 * language tag, and writes a chosen defect summary onto a stored warranty booking. Results reach
 * the screen through one-shot LiveData: the cached booking, the defect list, any API error and a
 * completion flag on status. Every remote load goes through loadErrorsRemote, which maps the
 * response to ErrorModel rows stamped with the current language tag, falling back to "en-US" when
 * the preference is null.
 */
package com.obritra.android.ui.modules.booking.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.ErrorModel
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.domain.repository.services.AllErrorResponse
import com.obritra.android.domain.repository.services.ErrorRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.repository.ErrorRepository
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.util.OneShot
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class DefectListViewModel(
    private val prefs: AppPreferences,
    private val remoteProvider: ErrorRepository,
    private val bookingProvider: WarrantyBookingRepository
) : BaseViewModel() {
    private val warrantyBookingLiveData = SingleLiveEvent<WarrantyBookingModel>()
    val warrantyBooking: SingleLiveEvent<WarrantyBookingModel> get() = warrantyBookingLiveData

    private val errorsLiveData = SingleLiveEvent<List<ErrorModel>>()
    val errors: SingleLiveEvent<List<ErrorModel>> get() = errorsLiveData

    private val errorLiveData = SingleLiveEvent<BaseError>()
    val error: SingleLiveEvent<BaseError> get() = errorLiveData

    private val loadingState = MutableLiveData<OneShot<Boolean>>()
    val status: MutableLiveData<OneShot<Boolean>> get() = loadingState

    /**
     * Always goes to the network and ignores the cache; the list is published even when it is
     * empty.
     */
    fun fetchErrors(productGroupId: String, groupId: String) {
        try {
            viewModelScope.launch {
                val request = ErrorRequest(productGroupId, groupId)
                val results = loadErrorsRemote(request)
                if(results.isNotEmpty()) {
                    // The cache key is groupId plus language tag, so productGroupId does not
                    // separate cached entries.
                    remoteProvider.saveErrors(groupId, prefs.getString("app_language_tag", "en-US") ?: "en-US", results)
                }

                errorsLiveData.value = results
            }
        } catch (ex: Throwable) {
        }
    }

    fun fetchBookingErrors(productGroupId: String, groupId: String, warrantyBookingId: Long) {
        try {
            viewModelScope.launch {
                val booking = bookingProvider.getCachedWarrantyBooking(warrantyBookingId)
                // The booking is published before the defect list is resolved, so observers
                // receive it first.
                warrantyBookingLiveData.value = booking

                // Use the cached errors for the current language, otherwise load and cache them
                val cachedErrors = remoteProvider.getCachedErrors(groupId, prefs.getString("app_language_tag", "en-US") ?: "en-US")
                // An empty cache and an empty remote result look the same here, so a group with no
                // entries is fetched again on every call.
                if(cachedErrors.isNotEmpty()) {
                    errorsLiveData.value = cachedErrors
                } else {
                    val errors = loadErrorsRemote(ErrorRequest(productGroupId, groupId))
                    if (errors.isNotEmpty()) {
                        remoteProvider.saveErrors(
                            groupId,
                            prefs.getString("app_language_tag", "en-US") ?: "en-US",
                            errors
                        )
                    }
                    errorsLiveData.value = errors
                }
            }
        } catch (ex: Throwable) {
        }
    }

    fun updateBookingError(warrantyBookingId: Long, errorGroupId: String, errorGroupName: String, errors: String) {
        try {
            viewModelScope.launch {
                try {
                bookingProvider.updateWarrantyBookingSummary(warrantyBookingId, errorGroupId, errorGroupName, errors)
                // status is set only after the update returns without throwing; on an exception
                // the stack trace is printed and nothing is emitted.
                loadingState.value = OneShot(true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun loadErrorsRemote(request: ErrorRequest) : List<ErrorModel> {
        var response: BaseResponse<*>
        try {
            response = safeApiCall(false) {
                remoteProvider.getErrors(request)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return emptyList()
        }

        try {
            // Only code 0 counts as success; null data or a null errors list both become an empty
            // list through orEmpty.
            if (response.code == 0) {
                // If data holds a type other than AllErrorResponse, the cast throws, the exception
                // is caught below and an empty list is returned.
                val errors = response.data as AllErrorResponse?
                return errors?.errors?.map { item ->
                    ErrorModel(
                        id = item.id,
                        name = item.name,
                        description = item.description,
                        groupId = request.errorGroupId,
                        lang = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                    )
                }.orEmpty()
            } else {
                // The failure goes to error and then falls through to the empty list, so callers
                // skip saving and publish an empty list.
                errorLiveData.value = response.toBaseError()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return emptyList()
    }
}
