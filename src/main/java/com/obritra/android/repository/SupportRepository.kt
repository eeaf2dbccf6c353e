/*
 * Declares support data access in which groups and contents are both cached locally per pair of
 * type and deviceType strings. The server calls return all groups at once, or the contents for one
 * SupportContentRequest. The same type and deviceType pair must be used when saving data and when
 * reading it back.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.SupportContentModel
import com.obritra.android.data.persistence.models.SupportGroupModel
import com.obritra.android.domain.repository.services.AllSupportContentResponse
import com.obritra.android.domain.repository.services.AllSupportDataResponse
import com.obritra.android.domain.repository.services.SupportContentRequest
import com.obritra.android.domain.response.BaseResponse

interface SupportRepository {
    suspend fun getSupportGroups(type: String, deviceType: String): List<SupportGroupModel>

    suspend fun saveSupportGroups(type: String, deviceType: String, supportGroups: List<SupportGroupModel>)

    suspend fun getAllSupportGroups(): BaseResponse<AllSupportDataResponse>
    suspend fun getSupportContents(supportContentRequest: SupportContentRequest): BaseResponse<AllSupportContentResponse>

    suspend fun saveSupportContents(type: String, deviceType: String, supportContents: List<SupportContentModel>)

    suspend fun getCachedSupportContents(type: String, deviceType: String): List<SupportContentModel>
}
