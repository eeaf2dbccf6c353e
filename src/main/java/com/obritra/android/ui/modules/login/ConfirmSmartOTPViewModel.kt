/*
 * A view model that sends smart OTP requests through AuthRepository inside viewModelScope and
 * reports each outcome as a single-use OneShot event on LiveData. Each public method launches one
 * coroutine and wraps the repository call in safeApiCall. A response code of 0 counts as success;
 * any other code is turned into a BaseError and posted to the one shared error stream. Success
 * goes to a stream for that operation, except that forget and create share one. If the coroutine
 * throws, the exception is printed and no event is posted.
 */
package com.obritra.android.ui.modules.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.AuthRepository
import com.obritra.android.domain.repository.services.ChangeOwnerConfirmRequest
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.SmartOTPRequest
import com.obritra.android.domain.repository.services.SmartOTPResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class ConfirmSmartOTPViewModel(private val repository: AuthRepository) : BaseViewModel() {
    private val verifyResult = MutableLiveData<OneShot<Boolean>>()
    private val smartOTPResult = MutableLiveData<OneShot<SmartOTPResponse>>()
    /**
     * Every operation posts here, so the event alone does not tell an observer which request
     * failed.
     */
    private val errorResult = MutableLiveData<OneShot<BaseError>>()
    private val changeOwnerResult = MutableLiveData<OneShot<Boolean>>()
    /**
     * Carries the whole response, not just its data, and both forgetSmartOTP and createSmartOTP
     * write to it.
     */
    private val forgetResult = MutableLiveData<OneShot<BaseResponse<SmartOTPResponse>>>()

    val errorLiveData: MutableLiveData<OneShot<BaseError>> get() = errorResult

    val changeOwnerLiveData: MutableLiveData<OneShot<Boolean>> get() = changeOwnerResult

    val forgetLiveData: MutableLiveData<OneShot<BaseResponse<SmartOTPResponse>>> get() = forgetResult

    val smartOTPLiveData: MutableLiveData<OneShot<SmartOTPResponse>> get() = smartOTPResult

    val verifyLiveData: MutableLiveData<OneShot<Boolean>> get() = verifyResult

    fun getSmartOTP(req: SmartOTPRequest) {
        try {
            // The outer try only covers starting the coroutine; failures in the request itself are
            // caught by the inner try.
            viewModelScope.launch {
                try {
                    val response = safeApiCall { repository.getSmartOTP(req) }
                    if (response.code == 0) {
                        // When code is 0 but data is null, nothing is posted, neither a success
                        // nor an error.
                        response.data?.let {
                            smartOTPResult.postValue(OneShot(it))
                        }
                    } else {
                        errorResult.postValue(OneShot(response.toBaseError()))
                    }
                } catch (io: Exception) {
                    // After an exception no LiveData is updated, so observers waiting for a result
                    // or an error get neither.
                    io.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun verifySmartOTP(req: OTPCodeRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { repository.verifySmartOTP(req) }
                    if (response.code == 0) {
                        // Only a true flag is posted on success; the response body is ignored.
                        verifyResult.postValue(OneShot(true))
                    } else {
                        errorResult.postValue(OneShot(response.toBaseError()))
                    }
                } catch (io: Exception) {
                    io.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun forgetSmartOTP(req: SmartOTPRequest) {
        // runCatching discards any failure from launching, as the try blocks do in the other
        // methods.
        kotlin.runCatching {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { repository.forgetSmartOTP(req) }
                    // Runs before the code check, so it fires for both success and error codes;
                    // the catch block calls it again for the exception path.
                    hideLoading()
                    if (response.code == 0) {
                        forgetResult.postValue(OneShot(response))
                    } else {
                        errorResult.postValue(OneShot(response.toBaseError()))
                    }
                } catch (io: Exception) {
                    io.printStackTrace()
                    hideLoading()
                }
            }
        }
    }

    fun changeOwnerConfirm(req: ChangeOwnerConfirmRequest) {
        try {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { repository.changeOwnerConfirm(req) }
                    if (response.code == 0) {
                        // Like verifySmartOTP, success is reported as a bare true flag.
                        changeOwnerResult.postValue(OneShot(true))
                    } else {
                        errorResult.postValue(OneShot(response.toBaseError()))
                    }
                } catch (io: Exception) {
                    io.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createSmartOTP(req: SmartOTPRequest) {
        kotlin.runCatching {
            viewModelScope.launch {
                try {
                    val response = safeApiCall { repository.createSmartOTP(req) }
                    // Placed as in forgetSmartOTP, so a success or error code from creation
                    // triggers it as well.
                    hideLoading()
                    if (response.code == 0) {
                        // Posts to the same stream as forgetSmartOTP, so a forgetLiveData observer
                        // receives results of both calls.
                        forgetResult.postValue(OneShot(response))
                    } else {
                        errorResult.postValue(OneShot(response.toBaseError()))
                    }
                } catch (io: Exception) {
                    io.printStackTrace()
                    hideLoading()
                }
            }
        }
    }
}
