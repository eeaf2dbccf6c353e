/*
 * Gson request body for getCareTermAndCondition, selecting terms by type, categoryId and
 * imeiOrSerial, all with defaults.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class CareTermAndConditionRequest(
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("categoryId")
    var categoryId: String = "",
    @SerializedName("imeiOrSerial")
    var imeiOrSerial: String = ""
)
