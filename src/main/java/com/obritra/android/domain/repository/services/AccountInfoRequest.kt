package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Yêu cầu đăng ký tài khoản
 */
data class AccountInfoRequest(
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("fullName") var fullName: String = "",
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("birthday") var birthDay: Long = 0,
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("phoneNumber") var phoneNumber: String = "",
    @SerializedName("address") var address: String = "",
    @SerializedName("confirmPassword") var confirmPassword: String = "",
    @SerializedName("fcmToken") var fcmToken: String = "",
    @SerializedName("clientId") var clientId: String = "",
)
