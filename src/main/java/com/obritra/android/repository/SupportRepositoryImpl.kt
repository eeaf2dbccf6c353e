/*
 * Implements SupportRepository by sending server fetches to SupportService and cached reads and
 * writes to two DAOs, one for groups and one for contents. Each method passes its arguments
 * straight through, so the cache key is exactly the type and deviceType strings given. Nothing
 * links a server fetch to a save, so callers must store fetched data themselves.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.SupportContentModel
import com.obritra.android.data.persistence.models.SupportGroupModel
import com.obritra.android.domain.repository.services.AllSupportContentResponse
import com.obritra.android.domain.repository.services.AllSupportDataResponse
import com.obritra.android.domain.repository.services.SupportContentRequest
import com.obritra.android.domain.repository.services.SupportService
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.persistence.dao.SupportContentDao
import com.obritra.android.persistence.dao.SupportGroupDao

class SupportRepositoryImpl(
    private val supportGroupDao: SupportGroupDao,
    private val supportDao: SupportContentDao,
    private val service: SupportService
) : SupportRepository {
    override suspend fun getSupportGroups(type: String, deviceType: String): List<SupportGroupModel> {
        return supportGroupDao.getSupportGroups(type, deviceType);
    }

    override suspend fun saveSupportGroups(type: String, deviceType: String, supportGroups: List<SupportGroupModel>) {
        supportGroupDao.insertNewSupportGroups(type, deviceType, supportGroups);
    }

    override suspend fun getAllSupportGroups(): BaseResponse<AllSupportDataResponse> {
        return service.getAllSupportGroups();
    }

    override suspend fun getSupportContents(supportContentRequest: SupportContentRequest): BaseResponse<AllSupportContentResponse> {
        return service.getSupportContents(supportContentRequest)
    }

    /**
     * Writes through supportDao, the content DAO, not through supportGroupDao.
     */
    override suspend fun saveSupportContents(
        type: String,
        deviceType: String,
        supportContents: List<SupportContentModel>
    ) {
        supportDao.insertNewSupportContents(type, deviceType, supportContents);
    }

    /**
     * Reads only from supportDao, unlike getSupportContents, which asks the server.
     */
    override suspend fun getCachedSupportContents(type: String, deviceType: String): List<SupportContentModel> {
        return supportDao.getSupportContents(type, deviceType)
    }
}
