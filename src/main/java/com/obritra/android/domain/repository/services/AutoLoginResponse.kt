/*
 * Holds the auto-login result: token, minuteExpire, refToken and imeiInfo, the only field with no
 * default value.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AutoLoginResponse(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("minuteExpire")
    var minuteExpire: Int = 0,
    @SerializedName("imeiInfo")
    var imeiInfo: ImeiInfo,
    @SerializedName("refToken")
    var refToken: String = ""
)
