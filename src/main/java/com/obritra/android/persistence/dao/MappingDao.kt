package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.obritra.android.data.persistence.models.MappingModel

@Dao
abstract class MappingDao : BaseDao<MappingModel>(){

    /**
     * key is a LIKE pattern matched against the server id.
     */
    @Query("SELECT COUNT(*) FROM mappings WHERE mobileId LIKE :key OR productId LIKE :key")
    abstract fun countMappings(key: String): Int

}
