package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.obritra.android.data.persistence.models.ProductModel

@Dao
abstract class ProductDao : BaseDao<ProductModel>(){

    /**
     * The products of the product group key.
     */
    @Query("SELECT * FROM product_table WHERE group_id = :key")
    abstract suspend fun getProducts(key: String): List<ProductModel>

    /**
     * Deletes the product key if it belongs to the product group name.
     */
    @Query("DELETE FROM product_table WHERE product_id = :key AND group_id = :name")
    abstract suspend fun deleteProducts(key: String, name: String)

    @Query("DELETE FROM product_table")
    abstract suspend fun deleteAllProducts()

}
