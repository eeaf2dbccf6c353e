package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.ErrorGroupModel

@Dao
abstract class ErrorGroupDao : BaseDao<ErrorGroupModel>(){

    /**
     * REPLACE overwrites a row with the same key instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertErrorGroups(errorGroups: List<ErrorGroupModel>)

    @Query("SELECT * FROM error_groups WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun getErrorGroups(key: String, name: String): List<ErrorGroupModel>

    @Query("DELETE FROM error_groups WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun deleteErrorGroups(key: String, name: String)

    /**
     * Delete and insert run in one transaction, so if the insert fails, the old rows for this
     * product group and language stay in place.
     */
    @Transaction
    open suspend fun insertNewErrorGroups(key: String, name: String, errorGroups: List<ErrorGroupModel>) {
        deleteErrorGroups(key, name)
        insertErrorGroups(errorGroups)
    }

}
