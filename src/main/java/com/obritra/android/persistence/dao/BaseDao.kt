/*
 * Generic Room DAO base that gives every entity DAO insert and update methods, plus an upsert
 * built from them.
 */
package com.obritra.android.persistence.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(item: T): Long
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(items: List<T>): List<Long>
    @Update
    abstract suspend fun update(item: T)
    @Update
    abstract suspend fun updateAll(items: List<T>)

    /**
     * Inserts all items, then updates those whose insert returned -1 (already stored).
     */
    open suspend fun upsert(items: List<T>) {
        // With IGNORE, Room returns -1 for each row it did not insert. For items [a, b, c] and
        // results [5, -1, -1], indices 1 and 2 are picked and updateAll gets [b, c]; when no
        // result is -1, no update runs.
        insertAll(items).withIndex()
                .filter { it.value == -1L }
                .map { it.index }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    updateAll(it.map { i -> items[i] })
                }
    }
}
