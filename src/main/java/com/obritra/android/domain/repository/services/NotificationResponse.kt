/*
 * Describes the JSON shape of one notification for Gson, which matches each field by its
 * SerializedName key rather than by the property name. Nested Action, Content, Gift, Group and
 * BookingSurvey objects are filled from JSON objects under the matching keys and stay null when
 * those keys are absent.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Since id and bookingSurvey have no defaults, this class has no no-argument constructor, so Gson
 * can create it without running Kotlin defaults and leave missing fields null or zero.
 */
data class NotificationResponse(
    @SerializedName("action") var action: Action? = null,
    @SerializedName("content") var content: Content? = null,
    @SerializedName("date") var date: Long? = 0,
    @SerializedName("gift") var gift: Gift? = null,
    @SerializedName("group") var group: Group? = null,
    @SerializedName("has_action") var has_action: Boolean? = false,
    @SerializedName("id") var id: String,
    @SerializedName("objectId") var objectId: String? = "",
    @SerializedName("status") var status: Int = 1,
    @SerializedName("booking_survey") var bookingSurvey: BookingSurvey?
) {

    data class Action(
        @SerializedName("deeplink") var deeplink: String? = "",
        @SerializedName("details") var details: String? = "",
        @SerializedName("name") var name: String? = "",
        @SerializedName("url") var url: String? = "",
        @SerializedName("valid_from") var valid_from: Long? = 0,
        @SerializedName("valid_to") var valid_to: Long? = 0
    )

    /**
     * The keys are snake_case while the properties are camelCase, so renaming a property is safe
     * but editing a key changes parsing.
     */
    data class BookingSurvey(
        @SerializedName("parent_id") var parentId: String? = null,
        @SerializedName("repair_ticket_no") var repairTicketNo: String? = null,
    )

    data class Content(
        @SerializedName("brief") var brief: String? = "",
        @SerializedName("details") var details: String? = "",
        @SerializedName("image") var image: String? = "",
        @SerializedName("title") var title: String? = "",
        @SerializedName("url") var url: String? = ""
    )

    data class Gift(
        @SerializedName("address") var address: String? = "",
        @SerializedName("icon_url") var icon_url: String? = "",
        @SerializedName("name") var name: String? = null,
        @SerializedName("status") var status: Int? = 0,
        @SerializedName("time_received") var time_received: Long? = 0
    )

    data class Group(
        @SerializedName("details") var details: String? = "",
        @SerializedName("id") var id: Int? = 0,
        @SerializedName("subtitle") var subtitle: String? = "",
        @SerializedName("title") var title: String? = ""
    )
}
