/*
 * Maps a BookingResponse onto a BookingModel field by field. Most text fields pass through
 * nullToEmpty, ratings is converted with toJson, and the remaining values are copied as they are:
 * status, typeId, productType, rating, ratingCount, hasInfo, isChain, comment and
 * lastRatingDateValue. The caller may attach a user id and a group id, which the response does not
 * carry.
 */
package com.obritra.android.ui.modules.booking

import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.domain.repository.services.BookingResponse
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.toJson

/**
 * userId and groupId default to empty. A blank argument such as "  " is stored as an empty string,
 * and any other value is stored exactly as given.
 */
fun BookingResponse.toBookingModel(userId: String = "", groupId: String = ""): BookingModel {
    return BookingModel(
        id = id.nullToEmpty(),
        userId = if (userId.isBlank()) "" else userId,
        groupId = if (groupId.isBlank()) "" else groupId,
        repairTicketNo = repairTicketNo.nullToEmpty(),
        warrantyTicketNo = warrantyTicketNo.nullToEmpty(),
        warrantyDateTime = warrantyDateTime.nullToEmpty(),
        warrantyDate = warrantyDate.nullToEmpty(),
        errors = errors.nullToEmpty(),
        components = components.nullToEmpty(),
        qrCodeUrl = qrCodeUrl.nullToEmpty(),
        barCodeUrl = barCodeUrl.nullToEmpty(),
        receiveCenterId = receiveCenterId.nullToEmpty(),
        receiveCenter = receiveCenter.nullToEmpty(),
        status = status,
        statusName = statusName.nullToEmpty(),
        typeId = typeId,
        type = productType,
        rating = rating,
        ratings = ratings.toJson(),
        ratingCount = ratingCount,
        customerNote = customerNote.nullToEmpty(),
        returnDateTime = returnDateTime.nullToEmpty(),
        returnDate = returnDate.nullToEmpty(),
        returnUser = returnUser.nullToEmpty(),
        fullName = fullName.nullToEmpty(),
        phoneNumber = phoneNumber.nullToEmpty(),
        address = address.nullToEmpty(),
        endDate = endDate.nullToEmpty(),
        endDateValue = endDateValue.nullToEmpty(),
        hasInfo = hasInfo,
        isChain = isChain,
        comment = comment,
        lastRatingDateValue = lastRatingDateValue,
    )
}
