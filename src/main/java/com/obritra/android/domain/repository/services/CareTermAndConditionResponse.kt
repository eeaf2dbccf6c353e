/*
 * Gson model holding the terms text from getCareTermAndCondition, with no default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class CareTermAndConditionResponse(
    @SerializedName("description")
    var description: String
)
