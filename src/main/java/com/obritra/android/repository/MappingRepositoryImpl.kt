/*
 * Stores and counts mapping records through one DAO, returning the DAO's Long from insert and Int
 * from count unchanged.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.MappingModel
import com.obritra.android.persistence.dao.MappingDao

class MappingRepositoryImpl(
    private val mappingDao: MappingDao
) : MappingRepository {

    override suspend fun saveMapping(model: MappingModel): Long =
        mappingDao.insert(model)

    override suspend fun countMappings(key: String): Int =
        mappingDao.countMappings(key)

}
