/*
 * Room DAO that keeps care_service_table as a single cached record: insertNew empties the table
 * and writes one row in a transaction, and getCareService reads a row back.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.CareServiceModel

@Dao
abstract class CareServiceDao : BaseDao<CareServiceModel>() {

    @Query("DELETE FROM care_service_table")
    abstract suspend fun deleteAll()

    @Transaction
    open suspend fun insertNew(careServiceModel: CareServiceModel) {
        deleteAll()
        insertCareService(careServiceModel)
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertCareService(careServiceModel: CareServiceModel)

    /**
     * LIMIT 1 yields one row, or null when the table is empty.
     */
    @Query("SELECT * FROM care_service_table LIMIT 1")
    abstract suspend fun getCareService(): CareServiceModel?


}
