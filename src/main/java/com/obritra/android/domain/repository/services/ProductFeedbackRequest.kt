/*
 * Gson request body sending a numeric rating and a message for a feedback category.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * rate defaults to 0 and both strings default to empty.
 */
data class ProductFeedbackRequest(
    @SerializedName("categoryId") var categoryId: String = "",
    @SerializedName("rate") var rate: Int = 0,
    @SerializedName("message") var message: String = ""
)
