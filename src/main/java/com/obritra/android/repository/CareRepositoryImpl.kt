/*
 * Backs the care-service contract with a DAO for the single stored model and a remote service for
 * information, adding no logic of its own; getCareService passes the DAO's nullable result
 * straight through.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.domain.repository.services.CareService
import com.obritra.android.persistence.dao.CareServiceDao

class CareRepositoryImpl(
    private val dao: CareServiceDao,
    private val service: CareService
) : CareRepository {

    override suspend fun getCareService(): CareServiceModel? =
        dao.getCareService()


    override suspend fun saveCareService(model: CareServiceModel) {
        dao.insertNew(model)
    }

    override suspend fun getCareServiceInformation() =
        service.getCareServiceInformation()

}
