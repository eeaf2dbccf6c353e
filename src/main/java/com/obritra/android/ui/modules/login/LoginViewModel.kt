/*
 * Handles the login screen's background work: a SafetyNet reCAPTCHA check, reading a token from a
 * content provider with retries, a third-party-app login and an OTP request through the
 * repository. Each outcome is wrapped in OneShot and posted to one of the public LiveData fields,
 * which observers read. Repository calls go through safeApiCall from BaseViewModel.
 * readTokenFromUri is the content-provider reader that getVinAccountToken polls.
 */
package com.obritra.android.ui.modules.login

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.obritra.android.activation.toBaseError
import com.obritra.android.activation.toUserModel
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.AuthRepository
import com.obritra.android.domain.repository.services.LoginResponse
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.SendOTPResponse
import com.obritra.android.domain.repository.services.ThirdPartyAppLoginRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.util.OneShot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val application: Application,
    private val provider: AuthRepository,
    private val prefs: AppPreferences
): BaseViewModel() {
    /**
     * Receives data only when the login response has code 0 and non-null data; any other response
     * goes whole to loginResultData.
     */
    val loginResult = MutableLiveData<OneShot<LoginResponse>>()
    val otpSentResult = MutableLiveData<OneShot<SendOTPResponse>>()
    /**
     * Set by sendOTP whenever the response code is not 0.
     */
    val otpError = MutableLiveData<OneShot<BaseError>>()
    val loginResultData = MutableLiveData<OneShot<BaseResponse<LoginResponse>>>()
    /**
     * Only non-empty tokens are posted here; an empty token updates neither this field nor
     * recaptchaError.
     */
    val recaptchaToken = MutableLiveData<OneShot<String>>()
    val recaptchaError = MutableLiveData<OneShot<String?>>()
    val vinTokenResult = MutableLiveData<OneShot<String>>()

    /**
     * Returns at once; the result arrives later through the listeners, and postValue lets them set
     * LiveData from whatever thread they run on.
     */
    fun verifyRecaptcha() {
        val verifyRecaptchaTask = SafetyNet.getClient(application)
            .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
        verifyRecaptchaTask.addOnSuccessListener(
            object : OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
                override fun onSuccess(response: SafetyNetApi.RecaptchaTokenResponse) {
                    val userResponseToken: String = response.getTokenResult()
                    if (!userResponseToken.isEmpty()) {
                        recaptchaToken.postValue(OneShot(userResponseToken))
                    }
                }
            })
        verifyRecaptchaTask.addOnFailureListener(
                object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        if (e is ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service; report its status code text.
                            val statusCode: Int = e.statusCode
                            // Turns the numeric status code into its readable name from
                            // CommonStatusCodes.
                            val error =
                                CommonStatusCodes.getStatusCodeString(statusCode)

                            recaptchaError.postValue(OneShot(error))
                        } else {
                            // A different, unknown type of error occurred.
                            recaptchaError.postValue(OneShot(e.message))
                        }
                    }
                })
    }

    /**
     * Polls the provider until a non-empty, unexpired token appears: five reads at most, with a
     * one-second delay after each failed read, including the fifth, so the worst case is about
     * five seconds.
     */
    fun getVinAccountToken(){
        try {
            viewModelScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        showLoading()
                        var parsedValue = ""
                        var count = 0
                        val uri = Uri.parse("content://com.obritra.android.vinaccount/token")
                        // Retry up to five times, a second apart, until a valid token is read
                        while (count < 5){
                            parsedValue = readTokenFromUri(uri)
                            if (parsedValue.isNotEmpty()){
                                break
                            }
                            delay(1000L)
                            count++
                        }
                        // Posted even when all five reads failed, so observers get an empty string
                        // for "no token".
                        vinTokenResult.postValue(OneShot(parsedValue))
                        hideLoading()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoading()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loginVia3rdApp(req: ThirdPartyAppLoginRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { provider.loginVia3rdApp(req) }
                    // A non-zero code or missing data counts as failure; the early return skips
                    // saving the user.
                    if (response.code != 0 || response.data == null) {
                        loginResultData.postValue(OneShot(response))
                        return@launch
                    }
                    loginResult.postValue(OneShot(response.data!!)) //Login success

                    // The user is saved only when the response carries userInfo, and only after
                    // the success result is posted.
                    response.data?.userInfo?.let { userInfo ->
                        val userModel = userInfo.toUserModel()
                        provider.saveUser(userModel)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any exception no LiveData is updated; the flag is stored in preferences
                    // instead.
                    prefs.put("needHandleWebLogin", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            prefs.put("needHandleWebLogin", true)
        }
    }

    fun sendOTP(req: OTPCodeRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { provider.sendOTP(req) }
                    if (response.code == 0) {
                        // A success with null data still posts a default SendOTPResponse, so
                        // observers always get a value on code 0.
                        otpSentResult.postValue(OneShot(response.data ?: SendOTPResponse()))
                        return@launch
                    }

                    otpError.postValue(OneShot(response.toBaseError()))

                } catch (e: Exception) {
                    // Exceptions are only printed; neither otpSentResult nor otpError is updated.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Column 1 holds the token, column 2 its expiry time in millis; an expired token reads as empty
    private fun readTokenFromUri(uri: Uri): String {
        var parsedValue = ""
        var expired: Long = 0
        // The query can return null; use closes the cursor when one is returned.
        application.contentResolver?.query(uri, null, null, null, null).use { cursor ->
            if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) {
                parsedValue = ""
            } else {
                parsedValue = cursor.getString(1)
                expired = cursor.getLong(2)
            }
        }
        // When no row was read, expired stays 0, so any current time is past it and the result is
        // empty. Example: an expiry of 1000 with a current time of 1500 gives an empty string.
        return if (System.currentTimeMillis() > expired) {
            ""
        } else parsedValue
    }
}
