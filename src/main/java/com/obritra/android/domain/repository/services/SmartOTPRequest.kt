/*
 * Gson-mapped pair of PIN and client id, both empty by default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class SmartOTPRequest(
    @SerializedName("pin")
    var pin: String = "",
    @SerializedName("clientId")
    var clientId: String = ""
)
