/*
 * Gson model of one registered device: two IMEIs, serial number, Wi-Fi MAC, status, locale,
 * category link, owner contact and a start–end period.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is named explicitly, so renaming a property keeps its wire name, and imeI1 and
 * imeI2 map to imei1 and imei2. Every parameter has a default, so Kotlin emits a no-arg
 * constructor. Keys missing from the JSON therefore keep these defaults, such as status 1 and both
 * dates 0L.
 */
data class ProductResponse(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("imeI1")
    var imei1: String = "",
    @SerializedName("imeI2")
    var imei2: String = "",
    @SerializedName("serialNumber")
    var serialNumber: String = "",
    @SerializedName("macWifi")
    var macWifi: String = "",
    @SerializedName("status")
    var status: Int = 1,
    @SerializedName("materialCode")
    var materialCode: String? = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("language")
    var language: String = "",
    @SerializedName("isActive")
    var isActive: Boolean? = false,
    @SerializedName("categoryId")
    var categoryId: String? = "",
    @SerializedName("categoryName")
    var categoryName: String? = "",
    @SerializedName("ownerEmail")
    var ownerEmail: String? = "",
    @SerializedName("ownerPhoneNumber")
    var ownerPhoneNumber: String? = "",
    @SerializedName("startDate")
    var startDate: Long = 0L,
    @SerializedName("endDate")
    var endDate: Long = 0L
)
