/*
 * Gson model that wraps the JSON "errors" array as a list of ErrorResponse.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AllErrorResponse(
        @SerializedName("errors")
        var errors: List<ErrorResponse>
)
