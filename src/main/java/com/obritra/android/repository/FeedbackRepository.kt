/*
 * Declares the feedback calls: one remote read of product-feedback groups and categories, and two
 * submissions, one for product feedback and one tied to a service ticket, each answering with a
 * string-wrapped response.
 */
package com.obritra.android.repository

import com.obritra.android.domain.repository.services.FeedbackGroupsCategories
import com.obritra.android.domain.repository.services.FeedbackGroupsRequest
import com.obritra.android.domain.repository.services.ProductFeedbackRequest
import com.obritra.android.domain.repository.services.ServiceFeedbackRequest
import com.obritra.android.domain.response.BaseResponse

interface FeedbackRepository {
    suspend fun getProductFeedbackGroups(request: FeedbackGroupsRequest): BaseResponse<FeedbackGroupsCategories>
    suspend fun addProductFeedback(request: ProductFeedbackRequest): BaseResponse<String>
    suspend fun addTicketFeedback(request: ServiceFeedbackRequest): BaseResponse<String>
}
