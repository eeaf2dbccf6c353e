/*
 * Declares how mapping records are stored and how many exist for a key.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.MappingModel

interface MappingRepository {
    suspend fun saveMapping(model: MappingModel): Long
    suspend fun countMappings(key: String): Int
}
