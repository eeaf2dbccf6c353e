/*
 * Gson request body carrying smartOtp, requestId and imeiOrSerial under matching JSON keys; each
 * field defaults to an empty string.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ChangeOwnerConfirmRequest(
    @SerializedName("smartOtp")
    var smartOtp: String = "",
    @SerializedName("requestId")
    var requestId: String = "",
    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String = ""
)
