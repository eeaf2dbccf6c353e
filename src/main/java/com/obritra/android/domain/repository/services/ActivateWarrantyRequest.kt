/*
 * Gson request body for warranty activation, mapping each property to the JSON key named in its
 * annotation.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Only activeDate and serialNumber must be given; the other fields default to empty strings.
 */
data class ActivateWarrantyRequest(
    @SerializedName("ActiveDate")
    var activeDate: String,
    @SerializedName("imei")
    var imei: String?="",
    @SerializedName("macWifi")
    var macWifi: String?="",
    @SerializedName("serialNumber")
    var serialNumber: String,
    @SerializedName("storeId")
    var  storeId:  String?=""
)
