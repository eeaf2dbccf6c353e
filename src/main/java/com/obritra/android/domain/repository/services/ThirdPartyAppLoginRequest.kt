/*
 * Gson-serialized login request carrying a provider's key and access token plus profile and device
 * identifiers; each property maps to an explicitly named JSON key.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and instances can be
 * filled field by field.
 */
data class ThirdPartyAppLoginRequest(
    @SerializedName("loginProvider")
    var loginProvider: Int = 0, // 0
    @SerializedName("providerKey")
    var providerKey: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @SerializedName("displayName")
    var displayName: String = "",
    @SerializedName("gender")
    var gender: Int = 3, // 3
    @SerializedName("birthday")
    var birthDay: Long = 0L,
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("accessToken")
    var accessToken: String = "",
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("clientId")
    var clientId: String = "",
    @SerializedName("fcmToken")
    var fcmToken: String = "",
    @SerializedName("imei")
    var imei: String = "",
    @SerializedName("macWifi")
    var macWifi: String = "",
    @SerializedName("serialNumber")
    var serialNumber: String = ""
)
