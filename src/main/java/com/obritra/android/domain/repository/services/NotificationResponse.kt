package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * id and bookingSurvey have no default, so every constructor call must pass them; status starts at
 * 1, while other fields start at zero, false, null or empty text.
 */
data class NotificationResponse(
    @c("action") var action: Action? = null,
    @c("content") var content: Content? = null,
    @c("date") var date: Long? = 0,
    @c("gift") var gift: Gift? = null,
    @c("group") var group: Group? = null,
    @c("has_action") var has_action: Boolean? = false,
    @c("id") var id: String,
    @c("objectId") var objectId: String? = "",
    @c("status") var status: Int = 1,
    @c("booking_survey") var bookingSurvey: BookingSurvey?
) {

    data class Action(
        @c("deeplink") var deeplink: String? = "",
        @c("details") var details: String? = "",
        @c("name") var name: String? = "",
        @c("url") var url: String? = "",
        @c("valid_from") var valid_from: Long? = 0,
        @c("valid_to") var valid_to: Long? = 0
    )

    data class BookingSurvey(
        @c("parent_id") var parentId: String? = null,
        @c("repair_ticket_no") var repairTicketNo: String? = null,
    )

    data class Content(
        @c("brief") var brief: String? = "",
        @c("details") var details: String? = "",
        @c("image") var image: String? = "",
        @c("title") var title: String? = "",
        @c("url") var url: String? = ""
    )

    /**
     * Unlike most text fields here, name defaults to null rather than empty, so code reading it
     * must handle null.
     */
    data class Gift(
        @c("address") var address: String? = "",
        @c("icon_url") var icon_url: String? = "",
        @c("name") var name: String? = null,
        @c("status") var status: Int? = 0,
        @c("time_received") var time_received: Long? = 0
    )

    data class Group(
        @c("details") var details: String? = "",
        @c("id") var id: Int? = 0,
        @c("subtitle") var subtitle: String? = "",
        @c("title") var title: String? = ""
    )
}
