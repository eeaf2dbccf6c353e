/*
 * Gson request body for fetching feedback groups, keyed by parentId, imeiOrSerial and
 * repairTicketNo.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class FeedbackGroupsRequest(
    @SerializedName("parentId")
    var parentId: String = "",

    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String = "",

    @SerializedName("repairTicketNo")
    var repairTicketNo: String = ""
)
