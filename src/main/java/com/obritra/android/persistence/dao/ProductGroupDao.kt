/*
 * Caches product groups and selects the ones in use that are linked to a mobileId through products
 * and mappings. insertNewProductGroups swaps one group row for a new list inside a transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.ProductGroupModel

@Dao
abstract class ProductGroupDao : BaseDao<ProductGroupModel>(){

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProductGroups(productGroups: List<ProductGroupModel>)

    /**
     * The groups cached for the language key.
     */
    @Query("SELECT * FROM product_groups WHERE isUsed = 1 AND id IN (SELECT productGroupId FROM products INNER JOIN mappings ON products.id = mappings.productId WHERE mobileId = :key)")
    abstract suspend fun getProductGroups(key: String): List<ProductGroupModel>

    /**
     * Matches on the group's own id, so only the single group row whose id equals key is removed.
     */
    @Query("DELETE FROM product_groups WHERE id = :key")
    abstract suspend fun deleteProductGroups(key: String)

    /**
     * Uses the same filter as getProductGroups, so the count equals the size of the list that call
     * would return.
     */
    @Query("SELECT COUNT(*) FROM product_groups WHERE isUsed = 1 AND id IN (SELECT productGroupId FROM products INNER JOIN mappings ON products.id = mappings.productId WHERE mobileId = :key)")
    abstract suspend fun countProductGroups(key: String): Int

    @Transaction
    open suspend fun insertNewProductGroups(key: String, productGroups: List<ProductGroupModel>) {
        // Only the groups of the language key are cleared first; other languages stay cached.
        deleteProductGroups(key)
        insertProductGroups(productGroups)
    }


}
