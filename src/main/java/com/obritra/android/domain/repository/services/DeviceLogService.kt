/*
 * Retrofit multipart POST for uploading device logs.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DeviceLogService {
    @Multipart
    @POST("DeviceLog/Upload")
    suspend fun uploadDeviceLog(
        @Part("Title") title: RequestBody,
        @Part("Description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): BaseResponse<String>
}
