package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * Six fields are nullable even with non-null defaults, so callers still need null checks; status
 * defaults to 1.
 */
data class ProductResponse(
    @c("id")
    var id: String = "",
    @c("deviceName")
    var deviceName: String = "",
    @c("imeI1")
    var imei1: String = "",
    @c("imeI2")
    var imei2: String = "",
    @c("serialNumber")
    var serialNumber: String = "",
    @c("macWifi")
    var macWifi: String = "",
    @c("status")
    var status: Int = 1,
    @c("materialCode")
    var materialCode: String? = "",
    @c("code")
    var code: String = "",
    @c("country")
    var country: String = "",
    @c("language")
    var language: String = "",
    @c("isActive")
    var isActive: Boolean? = false,
    @c("categoryId")
    var categoryId: String? = "",
    @c("categoryName")
    var categoryName: String? = "",
    @c("ownerEmail")
    var ownerEmail: String? = "",
    @c("ownerPhoneNumber")
    var ownerPhoneNumber: String? = "",
    @c("startDate")
    var startDate: Long = 0L,
    @c("endDate")
    var endDate: Long = 0L
)
