/*
 * Declares error-catalogue access in two layers: remote fetches of error groups and of errors that
 * both return AllErrorResponse, and a local cache keyed by string pairs, with groups keyed by
 * media type and category and errors keyed by parent id and media type.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ErrorGroupModel
import com.obritra.android.data.persistence.models.ErrorModel
import com.obritra.android.domain.repository.services.AllErrorResponse
import com.obritra.android.domain.repository.services.ErrorRequest
import com.obritra.android.domain.response.BaseResponse

interface ErrorRepository {
    // cached
    suspend fun saveErrorGroups(mediaType: String, category: String, errorGroups: List<ErrorGroupModel>)
    suspend fun getCachedErrorGroups(mediaType: String, category: String): List<ErrorGroupModel>

    suspend fun saveErrors(parentId: String, mediaType: String, errors: List<ErrorModel>)
    /**
     * The return type is a non-null list, so callers need not handle a missing cache entry as
     * null.
     */
    suspend fun getCachedErrors(parentId: String, mediaType: String): List<ErrorModel>
    // remote
    suspend fun getErrorGroups(request: ErrorRequest): BaseResponse<AllErrorResponse>
    suspend fun getErrors(request: ErrorRequest): BaseResponse<AllErrorResponse>
}
