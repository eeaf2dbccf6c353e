/*
 * Gson model reading the startDate and endDate numbers from a warranty activation reply.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ActivateWarrantyResponse(
        @SerializedName("startDate")
        var activeDate: Long,
        @SerializedName("endDate")
        var endDate: Long
)
