/*
 * Gson request body carrying the category and error group ids sent to the error endpoints.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ErrorRequest(
    @SerializedName("categoryId")
    var categoryId: String = "",
    @SerializedName("errorGroupId")
    var errorGroupId: String = ""
)
