/*
 * Retrofit GET whose full address comes from the url argument and is decoded into
 * BaseResponse<CertificateData>.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface SSLCertificateService {
    @GET
    suspend fun getNewCertificate(@Url url: String): BaseResponse<CertificateData>
}
