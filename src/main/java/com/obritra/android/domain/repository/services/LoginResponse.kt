/*
 * Gson model of a login reply, carrying token, refToken, minuteExpire, device id, two-factor flag,
 * user details and reCaptChaCount.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    var token: String = "",

    @SerializedName("minuteExpire")
    var minuteExpire: Int = 0,

    @SerializedName("deviceId")
    var deviceId: String = "",

    @SerializedName("refToken")
    var refToken: String = "",

    @SerializedName("twoFactorEnabled")
    var twoFactorEnabled: Boolean = false,

    @SerializedName("userInfo")
    var userInfo: UserInfoResponse,

    @SerializedName("reCaptChaCount")
    var reCaptChaCount: Int = 0
)
