package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * The device serial is sent under the JSON key "imeiOrSerial", like the other device-bound requests.
 */
data class UserInfoRequest(
    @SerializedName("imeiOrSerial")
    var serial: String = ""
)
