/*
 * Customer details mapped by Gson; every field defaults to empty, so it can be built without
 * arguments.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    @field:SerializedName("name")
    var name: String = "",
    @field:SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @field:SerializedName("parentId")
    var parentId: String = "",
    @field:SerializedName("repairTicketNo")
    var repairTicketNo: String = ""
)
