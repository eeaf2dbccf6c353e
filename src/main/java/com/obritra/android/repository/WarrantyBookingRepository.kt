/*
 * Declares warranty-booking access split into a local cache and remote calls. Two cached model
 * types are handled: BookingModel entries, looked up by a warranty string and saved in bulk per
 * serial, and WarrantyBookingModel records keyed by a Long id. The remote half changes, deletes,
 * fetches, makes and searches bookings, each wrapped in BaseResponse.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.domain.repository.services.AllBookingResponse
import com.obritra.android.domain.repository.services.BookingRequest
import com.obritra.android.domain.repository.services.BookingResponse
import com.obritra.android.domain.repository.services.ChangeBookingRequest
import com.obritra.android.domain.repository.services.DeleteBookingRequest
import com.obritra.android.domain.repository.services.SearchBookingRequest
import com.obritra.android.domain.repository.services.WarrantyGetRequest
import com.obritra.android.domain.response.BaseResponse
import retrofit2.http.Body

interface WarrantyBookingRepository {
    // cached
    suspend fun saveBooking(booking: BookingModel)
    suspend fun getBooking(warranty: String): BookingModel?
    suspend fun saveBookings(serial: String, bookings: List<BookingModel>)

    suspend fun getCachedWarrantyBooking(id: Long): WarrantyBookingModel?
    suspend fun saveWarrantyBooking(booking: WarrantyBookingModel): Long

    /**
     * Writes the full set of booking fields for the given id, with bookingTime as a Long; the
     * summary methods below take only code, name and phone.
     */
    suspend fun cacheWarrantyBooking(id: Long, code: String, fullName: String, phone: String, address: String, bookingTime: Long)

    suspend fun cacheWarrantyBookingSummary(id: Long, code: String, fullName: String, phone: String)
    suspend fun updateWarrantyBookingSummary(id: Long, code: String, fullName: String, phone: String)
    // remote
    suspend fun changeWarrantyBooking(@Body request: ChangeBookingRequest): BaseResponse<String>
    suspend fun deleteWarrantyBooking(@Body request: DeleteBookingRequest): BaseResponse<String>
    suspend fun getWarrantyBooking(@Body request: WarrantyGetRequest): BaseResponse<BookingResponse>
    suspend fun makeWarrantyBooking(@Body request: BookingRequest): BaseResponse<String>
    suspend fun searchWarrantyBooking(@Body request: SearchBookingRequest): BaseResponse<AllBookingResponse>
}
