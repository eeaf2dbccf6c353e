/*
 * Declares care-service access: a single locally stored CareServiceModel, which may be absent, and
 * a remote fetch of care-service information.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.domain.repository.services.CareInformationResponse
import com.obritra.android.domain.response.BaseResponse

interface CareRepository {
    suspend fun getCareService(): CareServiceModel?
    suspend fun saveCareService(model: CareServiceModel)
    suspend fun getCareServiceInformation(): BaseResponse<CareInformationResponse>
}
