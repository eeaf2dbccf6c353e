/*
 * Declares the care-center data contract: one remote check of booking support, a remote center
 * search, and a local cache that stores warranty centers and reads them back filtered by a search
 * request plus a region code.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.WarrantyCenterModel
import com.obritra.android.domain.repository.services.CareBookingSupportRequest
import com.obritra.android.domain.repository.services.CareCenterResponse
import com.obritra.android.domain.repository.services.SearchCareCenterRequest
import com.obritra.android.domain.response.BaseResponse

interface CareCenterRepository {

    suspend fun getCareBookingSupport(request: CareBookingSupportRequest): BaseResponse<Boolean>

    // cache
    suspend fun saveWarrantyCenters(centers: List<WarrantyCenterModel>)
    suspend fun getCachedCareCenters(
        request: SearchCareCenterRequest,
        regionCode: String
    ):  List<WarrantyCenterModel>

    // remote
    suspend fun searchCareCenters(request: SearchCareCenterRequest): BaseResponse<CareCenterResponse>
}
