/*
 * Declares Retrofit suspend calls for notifications. Each call posts its request object as the
 * JSON body to a path relative to the base URL. The reply is unwrapped into BaseResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationService {

    @POST("Notification/Gets")
    suspend fun getNotifications(
        @Body request: NotificationRequest
    ): BaseResponse<AllNotifications>

    @POST("Notification/RemoveMultiple")
    suspend fun deleteNotifications(
        @Body request: DeleteNotificationRequest
    ): BaseResponse<String>

    @POST("Notification/StatusChange")
    suspend fun updateNotificationStatus(
        @Body request: NotificationStatusRequest
    ): BaseResponse<String>

}
