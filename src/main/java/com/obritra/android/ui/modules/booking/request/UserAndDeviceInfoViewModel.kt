/*
 * Collects the user and device details for a booking and loads the user's profile.
 * updateBookingUserDevice passes the booking id, contact fields, product id and service id to the
 * booking repository's cache and posts OneShot(true) when that call returns. loadPersonalInfo
 * calls getUserInfo through safeApiCall and posts the mapped UserModel. It posts null on a
 * non-zero code, missing data or an exception, so observers treat null as failure. The two methods
 * share no state.
 */
package com.obritra.android.ui.modules.booking.request

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.AuthRepository
import com.obritra.android.repository.WarrantyBookingRepository
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.activation.toUserModel
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class UserAndDeviceInfoViewModel(
    private val provider: AuthRepository,
    private val bookingProvider: WarrantyBookingRepository
) : BaseViewModel() {

    val userLiveData = MutableLiveData<UserModel?>()
    val resultLiveData = MutableLiveData<OneShot<Boolean>>()

    fun updateBookingUserDevice(
        bookingId: Long,
        name: String,
        mobile: String,
        address: String,
        productId: String,
        serviceId: Long
    ) {
        try {
            viewModelScope.launch {
                try {
                bookingProvider.cacheWarrantyBooking(
                    bookingId,
                    name,
                    mobile,
                    address,
                    productId,
                    serviceId
                )
                // Reached only when caching did not throw. On failure nothing is posted, so
                // observers never receive false.
                resultLiveData.postValue(OneShot(true))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadPersonalInfo(req: UserInfoRequest) {
        try {
            viewModelScope.launch {
                try {
                    val result = safeApiCall {
                        provider.getUserInfo(req)
                    }
                    // Code 0 with null data still counts as failure and posts null, the same as a
                    // non-zero code.
                    if (result.code == 0 && result.data != null) {
                        val response = result.data
                        val userInfo = response?.toUserModel()
                        userLiveData.postValue(userInfo)
                    } else {
                        userLiveData.postValue(null)
                    }
                } catch (ex: Exception) {
                    userLiveData.postValue(null)
                }
            }
        } catch (ex: Exception) {
            userLiveData.postValue(null)
        }
    }
}
