/*
 * Retrofit interface whose two suspending POST calls both send an ErrorRequest body and decode a
 * BaseResponse of AllErrorResponse, so they must run inside a coroutine.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ErrorService {

    /**
     * Takes the same body and returns the same type as getErrorGroups; only the path differs.
     */
    @POST("Error/Gets")
    suspend fun getErrors(
        @Body errorRequest: ErrorRequest
    ): BaseResponse<AllErrorResponse>

    /**
     * api lấy danh sách group lỗi
     * */
    @POST("Error/GetGroups")
    suspend fun getErrorGroups(
        @Body errorRequest: ErrorRequest
    ): BaseResponse<AllErrorResponse>
}
