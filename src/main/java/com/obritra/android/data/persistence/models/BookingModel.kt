/*
 * Holds one booking as a mutable data class, with a table name and a DiffUtil callback that list
 * adapters use to match old and new bookings by id and then compare all fields.
 */
package com.obritra.android.data.persistence.models

import androidx.recyclerview.widget.DiffUtil

/**
 * Every constructor property has a default, so the JVM also gets a no-argument constructor, and
 * data-class equality covers all of these properties.
 */
data class BookingModel(
        var id: String = "",
        var userId: String = "",
        var groupId: String = "",
        var repairTicketNo: String = "",
        var warrantyTicketNo: String = "",
        var warrantyDateTime: String = "",
        var warrantyDate: String = "",
        var errors: String = "",
        var components: String = "",
        var qrCodeUrl: String = "",
        var barCodeUrl: String = "",
        var receiveCenterId: String = "",
        var receiveCenter: String = "",
        var status: Int = 0,
        var statusName: String = "",
        var typeId: Int = 0,
        var type: Int = 0,
        var rating: Int = 0,
        var ratings: String = "",
        var ratingCount: Int = 0,
        var customerNote: String = "",
        var returnDateTime: String = "",
        var returnDate: String = "",
        var endDateValue: String = "",
        var endDate: String = "",
        var returnUser: String = "",
        var fullName: String = "",
        var phoneNumber: String = "",
        var address: String = "",
        var isNotification: Int = 0,
        var lastRatingDateValue: Long = 0L,
        var hasInfo: Boolean = false,
        var isChain: Boolean = false,
        var comment: String = ""
) {
    companion object {
        @JvmField
        val TABLE_NAME = "booking_table"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookingModel>() {

            override fun areItemsTheSame(oldItem: BookingModel, newItem: BookingModel): Boolean = oldItem.id == newItem.id

            // DiffUtil calls this only for pairs that areItemsTheSame matched by id; any changed
            // field, such as status going from 0 to 1, makes the contents differ, so the row is
            // rebound.
            override fun areContentsTheSame(oldItem: BookingModel, newItem: BookingModel): Boolean = oldItem == newItem
        }
    }
}
