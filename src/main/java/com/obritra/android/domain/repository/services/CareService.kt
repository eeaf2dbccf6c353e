/*
 * Retrofit interface for the care endpoints, where each method is a suspend POST that must run
 * inside a coroutine and returns its payload wrapped in BaseResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface CareService {
    @POST("Care/GetByType")
    suspend fun getCareTermAndCondition(@Body request: CareTermAndConditionRequest): BaseResponse<CareTermAndConditionResponse>

    @POST("Care/Info")
    suspend fun getCareServiceInformation(): BaseResponse<CareInformationResponse>

    @POST("Center/Search")
    suspend fun searchCareCenter(@Body request: SearchCareCenterRequest) : BaseResponse<CareCenterResponse>
}
