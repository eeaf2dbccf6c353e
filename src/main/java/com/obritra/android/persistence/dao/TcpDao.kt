/*
 * Caches entries per type and language and reads them back sorted by their order column. insertTcp
 * replaces one type and language set inside a transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.TCPModel

@Dao
abstract class TcpDao : BaseDao<TCPModel>() {

    /**
     * key is a LIKE pattern, so callers add % wildcards for a partial match on parentContent.
     * order is quoted because it is an SQL keyword.
     */
    @Query("SELECT * FROM tcps WHERE type = :type AND lang = :lang AND parentContent LIKE :key ORDER BY `order` ASC")
    abstract suspend fun getTcpList(type: Int, lang: String, key: String): List<TCPModel>

    @Query("SELECT * FROM tcps WHERE type = :type AND lang = :lang ORDER BY `order` ASC")
    abstract suspend fun getTcpsByType(type: Int, lang: String): List<TCPModel>

    @Query("SELECT COUNT(*) FROM tcps WHERE type = :type AND lang = :lang")
    abstract suspend fun countTcp(type: Int, lang: String): Int

    @Query("DELETE FROM tcps WHERE type = :type AND lang = :lang")
    abstract suspend fun deleteTcp(type: Int, lang: String)

    @Transaction
    open suspend fun insertTcp(tcps: List<TCPModel>) {
        // The first item decides which type/lang set gets replaced
        val first = tcps.first()
        // An empty list throws from first() before any row is deleted.
        deleteTcp(first.type, first.lang)
        insertAll(tcps)
    }

}
