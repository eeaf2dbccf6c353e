/*
 * Gson model of one IMEI record: active flag, date strings, warranty period and device details.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ImeiInfo(
    @SerializedName("imei")
    var imei: String? = "",

    @SerializedName("isActive")
    var isActive: Boolean = false,

    @SerializedName("startDate")
    var startDate: String = "",

    @SerializedName("endDate")
    var endDate: String = "",

    @SerializedName("warrantyPeriod")
    var warrantyPeriod: Int? = 18,

    @SerializedName("deviceCode")
    var deviceCode: String? = "",

    @SerializedName("deviceName")
    var deviceName: String? = "",

    @SerializedName("country")
    var country: String? = ""
)
