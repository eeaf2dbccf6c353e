/*
 * Holds a warranty booking whose errors field stores a JSON object from error ID to error name,
 * and parses that JSON with Gson to build a BookingRequest.
 */
package com.obritra.android.data.persistence.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obritra.android.domain.repository.services.BookingRequest

data class WarrantyBookingModel(
    var id: Long = 0,
    var productId: String = "",
    var productGroupId: String = "",
    var name: String = "",
    var mobile: String = "",
    var address: String = "",
    var bookingDate: Long = 0,
    var vcsId: String = "",
    var vcsName: String = "",
    var vcsAddress: String = "",
    var errorGroupId: String = "",
    var errorGroupName: String = "",
    /*
     * {"errorId": "errorName"}
     * */
    var errors: String = "{}",
    var bookingType: Int = 3,
) {
    /**
     * Keeps only the names from errorMap, so {"e1":"Screen"} gives ["Screen"].
     */
    fun errorDescriptions(): List<String> =
        runCatching { errorMap().values.toList() }.getOrDefault(emptyList())

    fun errorMap(): Map<String, String> =
        runCatching {
            // The TypeToken carries the generic Map type to Gson; if parsing throws, for example
            // on malformed JSON, an empty map is returned instead.
            Gson().fromJson<Map<String, String>>(errors, object : TypeToken<Map<String, String>>() {}.type)
        }.getOrDefault(emptyMap())

    /**
     * productId is sent as imei, only error names are sent, and bookingType is passed by position.
     */
    fun toBookingRequest() = BookingRequest(
        name =name,mobile=mobile,address=address,bookingDate=bookingDate,
        imei=productId,vcsId=vcsId,errors=errorDescriptions(),bookingType,productGroupId = productGroupId
    )

    companion object {
        const val TABLE_NAME = "warranty_booking_table"
    }
}
