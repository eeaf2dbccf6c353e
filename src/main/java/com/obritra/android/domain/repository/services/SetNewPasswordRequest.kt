/*
 * Gson-mapped password-reset payload combining id, email, new password with confirmation,
 * reCAPTCHA token, OTP and an OS string.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, which gives Kotlin a no-argument constructor that Gson can
 * use.
 */
data class SetNewPasswordRequest(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("newPassword")
    var newPassword: String = "",
    @SerializedName("newPasswordConfirmed")
    var newPasswordConfirmed: String = "",
    @SerializedName("googleReCaptCha")
    var googleReCaptCha: String = "",
    @SerializedName("otp")
    var otp: String = "",
    @SerializedName("os")
    var os: String = ""
)
