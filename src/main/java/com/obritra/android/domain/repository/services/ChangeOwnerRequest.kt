/*
 * Gson request body naming a device by imeiOrSerial and deviceDetailId; both default to empty
 * strings.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ChangeOwnerRequest(
    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String = "",
    @SerializedName("deviceDetailId")
    var deviceDetailId: String = ""
)
