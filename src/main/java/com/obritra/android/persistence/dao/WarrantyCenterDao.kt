/*
 * Room DAO for cached warranty centers, filtered by product key and from key, and optionally by
 * the end of the address name.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obritra.android.data.persistence.models.WarrantyCenterModel

@Dao
abstract class WarrantyCenterDao : BaseDao<WarrantyCenterModel>() {

    /**
     * Centers of category from whose name or address contains productKey, the search keyword.
     */
    @Query("SELECT * FROM warranty_center_table WHERE product_key = :arg0 AND from_key = :arg1")
    abstract suspend fun queryWarrantyCenters(productKey: String, from: String?): List<WarrantyCenterModel>

    /**
     * As queryWarrantyCenters, for the centers saved with the request type region (column Type).
     */
    @Query("SELECT * FROM warranty_center_table WHERE product_key = :arg0 AND from_key = :arg1 AND address_name LIKE '%' || :arg2")
    abstract suspend fun queryWarrantyCentersByRegion(productKey: String, from: String?, region: String): List<WarrantyCenterModel>

    /**
     * region is compared with the text "null", not with a Kotlin null, and that string selects the
     * unfiltered query. Any other value is matched as a suffix, because the pattern is '%'
     * followed by region with no trailing wildcard: region "North" matches "5 Lake Road, North"
     * but not "North Gate".
     */
    open suspend fun getWarrantyCenter(productKey: String, from: String?, region: String): List<WarrantyCenterModel> {
        return when (region) {
            "null" -> queryWarrantyCenters(productKey, from)
            else -> queryWarrantyCentersByRegion(productKey, from, region)
        }
    }

    /**
     * REPLACE overwrites any stored row whose key conflicts with an incoming center instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveWarrantyCenters(warrantyCenters: List<WarrantyCenterModel>)
}
