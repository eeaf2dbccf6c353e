/*
 * Loads the user's profile from local storage or from the server, sends an OTP, runs auto-login,
 * and clears stored user, notification and product data. Each network call runs in viewModelScope
 * through safeApiCall. A response code of 0 takes the success path, where the payload is wrapped
 * in OneShot and posted to that call's result LiveData. Any other code is turned into a BaseError
 * with toBaseError and posted to the matching error LiveData. Results reach the UI only through
 * these LiveData fields.
 */
package com.obritra.android.ui.modules.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AutoLoginResponse
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.SendOTPResponse
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.activation.toUserModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.AuthRepository
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.repository.ProductRepository
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class PersonalInfoViewModel(
    private val userRepository: AuthRepository,
    private val notificationRepository: NotificationRepository,
    private val productRepository: ProductRepository,
    private val prefs: AppPreferences
) : BaseViewModel() {

    /**
     * Both the local and the remote load post here, so an observer cannot tell which source a
     * value came from.
     */
    val userData = MutableLiveData<OneShot<UserModel>>()
    val remoteInfoError = MutableLiveData<OneShot<BaseError>>()

    val autoLoginResult = MutableLiveData<OneShot<AutoLoginResponse>>()
    val autoLoginError = MutableLiveData<OneShot<BaseError>>()

    val booleanData = MutableLiveData<OneShot<Boolean>>()

    // OTP
    val otpResult = MutableLiveData<OneShot<SendOTPResponse>>()
    val otpError = MutableLiveData<OneShot<BaseError>>()

    /**
     * If no stored user exists, nothing is posted, neither a value nor an error.
     */
    private fun loadPersonalInfoFromDb() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            if (user != null)
                userData.value = OneShot(user)
        }
    }

    /**
     * Runs the three clears one after another in a single coroutine and posts nothing afterwards,
     * so callers get no signal that it finished.
     */
    fun deleteUserInfo() {
        viewModelScope.launch {
            userRepository.clearUser()
            notificationRepository.clearNotifications()
            productRepository.clearProducts()
        }
    }

    fun sendOTP() {
        try {
            viewModelScope.launch {
                try {

                    // If no value is stored under serial_number, an empty string is sent instead.
                    val request = OTPCodeRequest(
                        type = 7,
                        imeiOrSerial = prefs.getString("serial_number") ?: ""
                    )

                    val response = safeApiCall { userRepository.sendOTP(request) }
                    // A code of 0 with null data posts to neither otpResult nor otpError, so the
                    // observer hears nothing.
                    if (response.code == 0) {
                        if (response.data != null)
                            otpResult.value = OneShot(response.data!!)
                    } else {
                        otpError.value = OneShot(toBaseError(response))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passing true fetches from the server, which also overwrites the stored user, and passing
     * false reads only the stored copy.
     */
    fun loadPersonalInfo(from_server: Boolean, request: UserInfoRequest) {
        if (from_server)
            loadPersonalInfoFromRemote(request)
        else
            loadPersonalInfoFromDb()
    }

    private fun loadPersonalInfoFromRemote(request: UserInfoRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { userRepository.getUserInfo(request) }
                    // Unlike sendOTP and autoLogin, a code of 0 with null data falls into the
                    // error branch here and posts a BaseError built from that response.
                    if (response.code == 0 && response.data != null) {
                        val user_model = response.data!!.toUserModel()
                        userData.value = OneShot(user_model)
                        // The user is posted before it is saved, so if saveUser throws, the catch
                        // below only prints the error and the UI keeps the unsaved value.
                        userRepository.saveUser(user_model)
                    } else {
                        remoteInfoError.value = OneShot(toBaseError(response))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun autoLogin(request: AccountLoginRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { userRepository.autoLogin(request) }

                    // Same handling as sendOTP: a code of 0 with null data posts to neither
                    // autoLoginResult nor autoLoginError.
                    if (response.code == 0) {
                        if (response.data != null)
                            autoLoginResult.value = OneShot(response.data!!)
                    } else {
                        autoLoginError.value = OneShot(toBaseError(response))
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
