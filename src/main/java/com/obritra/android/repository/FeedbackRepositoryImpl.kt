/*
 * Satisfies the feedback contract by forwarding each request to the single feedback service, one
 * method per endpoint, adding no checks or mapping, so the response or failure of each call is the
 * service's.
 */
package com.obritra.android.repository

import com.obritra.android.domain.repository.services.FeedbackGroupsRequest
import com.obritra.android.domain.repository.services.FeedbackService
import com.obritra.android.domain.repository.services.ProductFeedbackRequest
import com.obritra.android.domain.repository.services.ServiceFeedbackRequest

class FeedbackRepositoryImpl(
    private val service: FeedbackService
) : FeedbackRepository {

    override suspend fun getProductFeedbackGroups(request: FeedbackGroupsRequest) =
        service.getProductFeedbackGroups(request)

    override suspend fun addProductFeedback(request: ProductFeedbackRequest) =
        service.addProductFeedback(request)

    override suspend fun addTicketFeedback(request: ServiceFeedbackRequest) =
        service.addTicketFeedback(request)
}
