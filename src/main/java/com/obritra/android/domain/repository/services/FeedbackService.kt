/*
 * Retrofit interface for feedback endpoints, all suspending POST calls: one fetches feedback
 * groups, and three submit customer info or ratings and get back a BaseResponse of String.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {
    @POST("FeedBack/CustomerInfoAdd")
    suspend fun addCustomerInfo(
        @Body customerInfo: CustomerInfo
    ): BaseResponse<String>

    /**
     * Sends a FeedbackGroupsRequest and decodes a FeedbackGroupsCategories holding the group list
     * with its question and flags.
     */
    @POST("Feedback/GetGroups")
    suspend fun getProductFeedbackGroups(
        @Body feedbackRequest: FeedbackGroupsRequest
    ): BaseResponse<FeedbackGroupsCategories>

    @POST("Feedback/TicketRatingAdd")
    suspend fun addTicketFeedback(
        @Body feedbackRequest: ServiceFeedbackRequest
    ): BaseResponse<String>

    @POST("Feedback/Add")
    suspend fun addProductFeedback(
        @Body feedbackRequest: ProductFeedbackRequest
    ): BaseResponse<String>
}
