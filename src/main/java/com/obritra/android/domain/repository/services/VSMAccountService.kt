package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.POST

/**
 * The CDN domains come back in BaseResponse.services; the String payload itself is not read.
 */
interface VSMAccountService {
    @POST("Cdn/Info")
    suspend fun getCdnInfo(): BaseResponse<String>
}
