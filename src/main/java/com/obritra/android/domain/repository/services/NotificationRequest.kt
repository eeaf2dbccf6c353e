/*
 * Holds paging values and a device identifier that Gson writes under the keys named in each
 * annotation.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * By default pageIndex is 0 and pageSize is 1000; imeiOrSerial starts empty rather than null.
 */
data class NotificationRequest(
    @SerializedName("pageIndex")
    var pageIndex: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 1000,
    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String? = ""
)
