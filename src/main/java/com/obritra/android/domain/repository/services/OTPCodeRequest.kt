/*
 * Gson request body submitting an OTP code to be checked for an email or phone number, client id
 * and device.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor; type starts at 2
 * unless set.
 */
data class OTPCodeRequest(
    @SerializedName("otp") var otp: String = "",
    @SerializedName("type") var type: Int = 2,
    @SerializedName("emailOrPhoneNumber") var emailOrPhoneNumber: String = "",
    @SerializedName("clientId") var clientId: String = "",
    @SerializedName("imeiOrSerial") var imeiOrSerial: String = ""
)
