/*
 * Holds support groups per productId and productGroupId. insertNewSupportGroups clears the groups
 * for one pair and writes the new list in a single transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.SupportGroupModel

@Dao
abstract class SupportGroupDao : BaseDao<SupportGroupModel>() {

    /**
     * With REPLACE, a row whose primary key already exists overwrites the old one instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSupportGroups(errorGroups: List<SupportGroupModel>)

    @Query("SELECT * FROM support_groups WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun getSupportGroups(key: String, name: String): List<SupportGroupModel>

    /**
     * Uses the same filter as getSupportGroups, so it clears exactly what that query returns.
     */
    @Query("DELETE FROM support_groups WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun deleteSupportGroups(key: String, name: String)

    /**
     * Delete and insert run in one transaction, so a failed insert keeps the old groups for this
     * product group and language.
     */
    @Transaction
    open suspend fun insertNewSupportGroups(key: String, name: String, errorGroups: List<SupportGroupModel>) {
        deleteSupportGroups(key, name)
        insertSupportGroups(errorGroups)
    }

}
