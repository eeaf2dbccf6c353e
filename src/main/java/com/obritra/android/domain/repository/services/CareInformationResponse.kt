/*
 * Gson model for the care service's contact details returned by getCareServiceInformation.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * supportPhones is a list so several numbers can be carried, while workingTime and workingDate
 * stay plain unparsed strings.
 */
data class CareInformationResponse(
    @SerializedName("companyName")
    var companyName: String = "",
    @SerializedName("supportEmail")
    var supportEmail: String = "",
    @SerializedName("supportPhones")
    var supportPhones: List<String> = listOf(),
    @SerializedName("workingTime")
    var workingTime: String = "",
    @SerializedName("workingDate")
    var workingDate: String = ""
)
