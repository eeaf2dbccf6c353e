/*
 * Declares a device-log upload that takes OkHttp request bodies for the text fields and a
 * multipart part for the file.
 */
package com.obritra.android.repository

import com.obritra.android.domain.response.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface DeviceLogRepository {
    suspend fun uploadDeviceLog(
        imei: RequestBody,
        title: RequestBody,
        description: RequestBody,
        file: MultipartBody.Part): BaseResponse<String>
}
