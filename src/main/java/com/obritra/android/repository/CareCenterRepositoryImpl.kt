/*
 * Fulfils the care-center contract by pure delegation: network calls go to two separate services
 * and cache reads and writes go to one DAO, so the class keeps no state and each result or failure
 * is its delegate's.
 */
package com.obritra.android.repository

import android.annotation.SuppressLint
import com.obritra.android.data.persistence.models.WarrantyCenterModel
import com.obritra.android.domain.repository.services.BookingService
import com.obritra.android.domain.repository.services.CareBookingSupportRequest
import com.obritra.android.domain.repository.services.CareService
import com.obritra.android.domain.repository.services.SearchCareCenterRequest
import com.obritra.android.persistence.dao.WarrantyCenterDao

/**
 * Suppresses Android lint's CheckResult warning for the whole class.
 */
@SuppressLint("CheckResult")
class CareCenterRepositoryImpl(
    private val warrantyCenterDao: WarrantyCenterDao,
    private val bookingService: BookingService,
    private val careService: CareService
) : CareCenterRepository {

    override suspend fun searchCareCenters(request: SearchCareCenterRequest) =
        careService.searchCareCenter(request)

    override suspend fun getCareBookingSupport(request: CareBookingSupportRequest) =
        bookingService.getCareBookingSupport(request)

    override suspend fun saveWarrantyCenters(centers: List<WarrantyCenterModel>) {
        warrantyCenterDao.saveWarrantyCenters(centers)
    }

    /**
     * Uses only the request's keyword and categoryId, passed with regionCode in that order to the
     * DAO, so other request fields do not narrow the cached result.
     */
    override suspend fun getCachedCareCenters(
        request: SearchCareCenterRequest,
        regionCode: String
    ) = warrantyCenterDao.getWarrantyCenter(
        request.keyword,
        request.categoryId,
        regionCode
    )

}
