/*
 * Keeps a single user row: insertNewUser empties the table and then inserts in one transaction, so
 * getUser with LIMIT 1 returns the new user.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.UserModel

@Dao
abstract class UserDao : BaseDao<UserModel>() {

    @Query("SELECT * FROM user LIMIT 1")
    abstract suspend fun getUser(): UserModel?

    @Query("DELETE FROM user")
    abstract suspend fun deleteUser()

    @Transaction
    open suspend fun insertNewUser(user: UserModel) {
        deleteUser()
        insert(user)
    }

}
