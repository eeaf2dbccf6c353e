/*
 * Room DAO for error entries cached per product key and language code, where insertNewErrors swaps
 * the whole set for one pair in a transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.ErrorModel

@Dao
abstract class ErrorDao : BaseDao<ErrorModel>() {

    @Query("SELECT * FROM error_table WHERE product_key = :arg0 AND language_code = :arg1")
    abstract suspend fun getErrors(productKey: String, languageCode: String): List<ErrorModel>?

    @Query("DELETE FROM error_table WHERE product_key = :arg0 AND language_code = :arg1")
    abstract suspend fun deleteErrors(productKey: String, languageCode: String)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun saveErrors(errorList: List<ErrorModel>)

    /**
     * The delete touches only rows of this productKey and languageCode. saveErrors uses ABORT, so
     * a conflicting row throws and the transaction brings the deleted rows back. An empty
     * errorList leaves the pair with no rows.
     */
    @Transaction
    open suspend fun insertNewErrors(productKey: String, languageCode: String, errorList: List<ErrorModel>) {
        deleteErrors(productKey, languageCode)
        saveErrors(errorList)
    }
}
