package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.obritra.android.data.persistence.models.ProductModel

@Dao
abstract class ProductDao : BaseDao<ProductModel>(){

    /**
     * The products of the product group key.
     */
    @Query("SELECT products.* FROM products INNER JOIN mappings ON products.id = mappings.productId WHERE mappings.mobileId = :key")
    abstract suspend fun getProducts(key: String): List<ProductModel>

    /**
     * Deletes the product key if it belongs to the product group name.
     */
    @Query("DELETE FROM products WHERE mobileId = :key AND productGroupId = :name")
    abstract suspend fun deleteProducts(key: String, name: String)

    /**
     * Moves the product to the product group groupId.
     */
    @Query("UPDATE product_table SET group_id = :groupId WHERE product_id = :productId")
    abstract suspend fun updateProductGroup(productId: String, groupId: String)

    @Query("DELETE FROM products")
    abstract suspend fun deleteAllProducts()

}
