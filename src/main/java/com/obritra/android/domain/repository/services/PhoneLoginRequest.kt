/*
 * Gson request body for logging in by phone number, also carrying a reCAPTCHA token and an FCM
 * token.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * isCreateAccount defaults to true, so callers must set it to false explicitly.
 */
data class PhoneLoginRequest(
    @SerializedName("phoneNumber") var phoneNumber: String = "",
    @SerializedName("isCreateAccount") var isCreateAccount: Boolean = true,
    @SerializedName("googleReCaptCha") var googleReCaptCha: String = "",
    @SerializedName("fcmToken") var fcmToken: String = ""
)
