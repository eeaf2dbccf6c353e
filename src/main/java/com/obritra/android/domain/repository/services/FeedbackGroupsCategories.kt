/*
 * Gson payload of the feedback groups call: the group list plus a question, two flags and a rating
 * count, each empty, false or zero when absent.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class FeedbackGroupsCategories (
    @SerializedName("categories")
    var categories: List<FeedbackGroupResponse> = listOf(),

    @SerializedName("question")
    var question: String = "",

    @SerializedName("isChain")
    var isChain : Boolean = false,

    @SerializedName("hasInfo")
    var hasInfo: Boolean = false,

    @SerializedName("ratingCount")
    var ratingCount: Int = 0
)
