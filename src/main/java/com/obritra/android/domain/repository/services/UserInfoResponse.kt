package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * deviceList may be absent from the JSON, so it is nullable; the other fields default to empty.
 */
data class UserInfoResponse(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("userName")
    var userName: String = "",
    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("avatarUrl")
    var avatarUrl: String = "",
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("totalDevices")
    var totalDevices: Long = 0,
    @SerializedName("deviceList")
    var deviceList: List<String>? = null,
    @SerializedName("isSmartOTP")
    var isSmartOTP: Boolean = false
)
