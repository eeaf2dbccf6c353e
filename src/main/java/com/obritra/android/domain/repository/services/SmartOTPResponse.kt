/*
 * Gson-mapped OTP settings, with integer step, size and hash mode defaulting to zero, plus OTP and
 * secret key strings.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * The property authenticationSecretKey maps the JSON key spelled authenticatorSecretKey.
 */
data class SmartOTPResponse(
    @SerializedName("otpStep")
    var otpStep: Int = 0,
    @SerializedName("otpSize")
    var otpSize: Int = 0,
    @SerializedName("otpHashMode")
    var otpHashMode: Int = 0,
    @SerializedName("otp")
    var otp: String = "",
    @SerializedName("authenticatorSecretKey")
    var authenticationSecretKey: String = ""
)
