/*
 * Declares Retrofit warranty booking endpoints; each suspend function posts its request object as
 * the body to a path under Warranty and returns the reply wrapped in BaseResponse, so calls must
 * run inside a coroutine.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BookingService {

    /**
     * Add, Change and Delete all reply with a String payload.
     */
    @POST("Warranty/Add")
    suspend fun makeWarrantyBooking(
        @Body bookingRequest: BookingRequest
    ): BaseResponse<String>

    @POST("Warranty/Change")
    suspend fun changeWarrantyBooking(
        @Body bookingRequest: ChangeBookingRequest
    ): BaseResponse<String>

    @POST("Warranty/Get")
    suspend fun getWarrantyBooking(
        @Body warrantyGetRequest: WarrantyGetRequest
    ): BaseResponse<BookingResponse>

    /**
     * Search yields AllBookingResponse, while Get yields a single BookingResponse.
     */
    @POST("Warranty/Search")
    suspend fun searchWarrantyBooking(
        @Body warrantyGetRequest: SearchBookingRequest
    ): BaseResponse<AllBookingResponse>

    @POST("Warranty/Info")
    suspend fun getCareBookingSupport(
        @Body careSupportRequest: CareBookingSupportRequest
    ): BaseResponse<Boolean>

    @POST("Warranty/Delete")
    suspend fun deleteWarrantyBooking(
        @Body warrantyGetRequest: DeleteBookingRequest
    ): BaseResponse<String>
}
