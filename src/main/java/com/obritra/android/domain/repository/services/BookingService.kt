package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import p.a0.a
import p.a0.m_2

/**
 * Every call is a suspend function returning BaseResponse, so callers need a coroutine.
 */
interface BookingService {

    @m_2("Warranty/Add")
    suspend fun makeWarrantyBooking(
        @a bookingRequest: BookingRequest
    ): BaseResponse<String>

    @m_2("Warranty/Change")
    suspend fun changeWarrantyBooking(
        @a bookingRequest: ChangeBookingRequest
    ): BaseResponse<String>

    @m_2("Warranty/Get")
    suspend fun getWarrantyBooking(
        @a warrantyGetRequest: WarrantyGetRequest
    ): BaseResponse<BookingResponse>

    @m_2("Warranty/Search")
    suspend fun searchWarrantyBooking(
        @a warrantyGetRequest: SearchBookingRequest
    ): BaseResponse<AllBookingResponse>

    /**
     * Warranty/Info returns a Boolean payload, unlike the String results of add, change and
     * delete.
     */
    @m_2("Warranty/Info")
    suspend fun getCareBookingSupport(
        @a careSupportRequest: CareBookingSupportRequest
    ): BaseResponse<Boolean>

    @m_2("Warranty/Delete")
    suspend fun deleteWarrantyBooking(
        @a warrantyGetRequest: DeleteBookingRequest
    ): BaseResponse<String>
}
