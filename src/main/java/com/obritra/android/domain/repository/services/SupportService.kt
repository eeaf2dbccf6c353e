/*
 * Retrofit suspend endpoints for support data, each a POST whose result is wrapped in
 * BaseResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SupportService {

    @POST("Support/Gets")
    suspend fun getSupportContents(@Body request: SupportContentRequest): BaseResponse<AllSupportContentResponse>

    /**
     * Takes no request body, unlike the other two endpoints.
     */
    @POST("Support/GetFaqGroups")
    suspend fun getAllSupportGroups(): BaseResponse<AllSupportDataResponse>

    /**
     * Categories for one product, keyed by SupportGroupRequest's productId field.
     */
    @POST("Support/GetCategoryByProduct")
    suspend fun getSupportGroups(@Body request: SupportGroupRequest): BaseResponse<AllSupportGroupResponse>

}
