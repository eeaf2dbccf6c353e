/*
 * Asks the auth repository for user info and reports whether the user uses smart OTP, or the
 * server's error, as one-shot LiveData values for the add-product screen.
 */
package com.obritra.android.ui.modules.main.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.AuthRepository
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.domain.repository.services.UserInfoResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class AddProductViewModel(private val repository: AuthRepository) : BaseViewModel() {
    val smartOtpResult = MutableLiveData<OneShot<Boolean>>()
    val errorResult = MutableLiveData<OneShot<BaseError>>()

    fun checkSmartOTP(req: UserInfoRequest) {
        try {
            viewModelScope.launch {
                try {
                    // The result of safeApiCall is cast to the response type, and a code of 0
                    // counts as success.
                    val response = safeApiCall { repository.getUserInfo(req) } as BaseResponse<UserInfoResponse>
                    if (response.code == 0) {
                        val userInfoResponse = response.data
                        // When a successful response has no data, nothing is posted, so the screen
                        // gets neither value.
                        userInfoResponse?.let {
                            smartOtpResult.value = OneShot(userInfoResponse.isSmartOTP)
                        }
                    } else {
                        errorResult.value = OneShot(response.toBaseError())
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
