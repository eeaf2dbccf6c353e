/*
 * Runs a ten-minute countdown that starts as soon as the view model is created, and sends and
 * checks one-time codes through AuthRepository. Results reach the screen only through LiveData
 * fields. sendOTP reads the stored serial number and sets codeSent or messages. verifyOTP posts
 * the outcome wrapped in OneShot. The timer is kept in a field so that a restart or onCleared can
 * cancel it.
 */
package com.obritra.android.ui.modules.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.AuthRepository
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.util.OneShot
import kotlinx.coroutines.launch

class ConfirmOTPViewModel(
    private val provider: AuthRepository,
    private val prefs: AppPreferences
) : BaseViewModel() {
    /**
     * Set to true only when the confirm call returns code 0 and to false for any other code; an
     * exception posts nothing here.
     */
    val verifyResult = MutableLiveData<OneShot<Boolean>>()
    val codeSent = MutableLiveData<Boolean>()
    /**
     * Set only when sending fails with a non-empty message list; in that case codeSent is left
     * untouched.
     */
    val messages = MutableLiveData<List<String>>()
    val countdown = MutableLiveData<Long>()
    private var timer: CountDownTimer? = null

    init {
        startCountdown()
    }

    fun startCountdown() {
        // 10 * 60000 = 600000 ms (ten minutes), ticking each second. countdown holds the remaining
        // millis and ends at 0. Every call restarts the timer.
        timer?.cancel()
        timer = object : CountDownTimer(10 * 60000 /*10*60's seconds converted to millis*/, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdown.value = millisUntilFinished
            }

            override fun onFinish() {
                countdown.value = (0)
            }
        }.start()
    }

    /**
     * Cancelling stops a running timer from posting to countdown after the view model is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    fun sendOTP() {
        try {
            viewModelScope.launch {
                try {
                    // A missing serial number becomes an empty string, and the request is still
                    // sent.
                    val serialNumber = prefs.getString("serial_number") ?: ""
                    val request = OTPCodeRequest(type = 7, imeiOrSerial = serialNumber)
                    val result = safeApiCall {
                        provider.sendOTP(request)
                    }
                    if (result.code == 0) {
                        codeSent.value = true
                    } else {
                        // If the failure carries no messages, the screen falls back to codeSent
                        // being false.
                        if (result.message.isNotEmpty()) {
                            messages.value = result.message
                        } else {
                            codeSent.value = false
                        }
                    }
                } catch (e: Exception) {
                    // Any error thrown during the call is reported the same way as a failed send.
                    codeSent.value = false
                }
            }
        } catch (e: Exception) {
            codeSent.value = false
        }
    }

    fun verifyOTP(req: OTPCodeRequest) {
        try {
            viewModelScope.launch {
                try {
                    val result = safeApiCall { provider.confirmOTP(req) }
                    if (result.code == 0) {
                        verifyResult.value = OneShot(true)
                    } else {
                        verifyResult.value = OneShot(false)
                    }
                } catch (e: Exception) {
                    // When the call throws, verifyResult is not updated, so observers get no
                    // result for that attempt.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
