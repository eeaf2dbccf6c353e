/*
 * Implements the error contract with two DAOs, one for groups and one for errors, plus a remote
 * service; every method is a one-line delegation, and nothing fetched remotely is cached here, so
 * callers must call the save methods themselves.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.ErrorGroupModel
import com.obritra.android.data.persistence.models.ErrorModel
import com.obritra.android.domain.repository.services.ErrorRequest
import com.obritra.android.domain.repository.services.ErrorService
import com.obritra.android.persistence.dao.ErrorDao
import com.obritra.android.persistence.dao.ErrorGroupDao

class ErrorRepositoryImpl(
    private val groupErrorDao: ErrorGroupDao,
    private val errorDao: ErrorDao,
    private val service: ErrorService
) : ErrorRepository {

    /**
     * Turns a null DAO result into an empty list, so a cache miss and an empty cache look the same
     * to callers.
     */
    override suspend fun getCachedErrors(parentId: String, mediaType: String) =
        errorDao.getErrors(parentId, mediaType) ?: emptyList()

    /**
     * Forwards both strings to the group DAO in the order received.
     */
    override suspend fun getCachedErrorGroups(year: String, mediaType: String) =
        groupErrorDao.getErrorGroups(year, mediaType)

    override suspend fun getErrorGroups(request: ErrorRequest) =
        service.getErrorGroups(request)

    override suspend fun getErrors(request: ErrorRequest) = service.getErrors(request)

    override suspend fun saveErrors(parentId: String, mediaType: String, errors: List<ErrorModel>) {
        errorDao.insertNewErrors(parentId, mediaType, errors)
    }

    override suspend fun saveErrorGroups(year: String, mediaType: String, errorGroups: List<ErrorGroupModel>) {
        groupErrorDao.insertNewErrorGroups(year, mediaType, errorGroups)
    }

}
