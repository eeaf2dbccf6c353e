/*
 * Uploads device logs by handing the prepared multipart pieces to the log service and returning
 * its response unchanged.
 */
package com.obritra.android.repository

import com.obritra.android.domain.repository.services.DeviceLogService
import com.obritra.android.domain.response.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

class DeviceLogRepositoryImpl(
    private val service: DeviceLogService
) : DeviceLogRepository {
    override suspend fun uploadDeviceLog(
        imei: RequestBody,
        title: RequestBody,
        description: RequestBody,
        file: MultipartBody.Part
    ): BaseResponse<String> {
        // Passes title, description and file, in that order, to the service call.
        return service.uploadDeviceLog(title, description, file)
    }
}
