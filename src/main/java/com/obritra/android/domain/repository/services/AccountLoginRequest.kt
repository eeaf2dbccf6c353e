package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Yêu cầu đăng nhập account
 */
data class AccountLoginRequest(
    @SerializedName("username") var userName: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("googleReCaptCha") var googleReCaptCha: String = "",
    @SerializedName("fcmToken") var fcmToken: String = "",
    @SerializedName("imei") var imei: String = "",
    @SerializedName("macWifi") var macWifi: String = "",
    @SerializedName("serialNumber") var serialNumber: String = "",
    @SerializedName("clientId") var clientId: String = "",
)
