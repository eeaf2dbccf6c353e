/*
 * Reads the faqs array into a list of support contents.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AllSupportContentResponse(
    @SerializedName("faqs")
    var contents: List<SupportContentResponse>,
)
