/*
 * Stores support contents keyed by productId and productGroupId, and replaces the set for one such
 * pair by deleting and then inserting in a transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.SupportContentModel

@Dao
abstract class SupportContentDao : BaseDao<SupportContentModel>(){

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSupportContents(errorGroups: List<SupportContentModel>)

    @Query("SELECT * FROM support_contents WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun getSupportContents(key: String, name: String): List<SupportContentModel>

    /**
     * Uses the same filter as getSupportContents, so it removes exactly the rows that call returns
     * for the pair.
     */
    @Query("DELETE FROM support_contents WHERE productId = :key AND productGroupId = :name")
    abstract suspend fun deleteSupportContents(key: String, name: String)

    /**
     * Delete and insert run in one transaction, so a failed insert leaves the previous contents
     * for this support group and language intact.
     */
    @Transaction
    open suspend fun insertNewSupportContents(key: String, name: String, errorGroups: List<SupportContentModel>) {
        deleteSupportContents(key, name)
        // Rows are inserted as given, so a row whose productId or productGroupId differs from key
        // and name is still stored and is not cleared by this call.
        insertSupportContents(errorGroups)
    }


}
