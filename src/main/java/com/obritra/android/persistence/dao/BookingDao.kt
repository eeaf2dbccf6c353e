/*
 * Room DAO for booking_table whose replace step deletes every cached booking and inserts the new
 * list inside one transaction.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obritra.android.data.persistence.models.BookingModel

@Dao
abstract class BookingDao : BaseDao<BookingModel>() {

    @Query("SELECT * FROM booking_table WHERE id = :arg0")
    abstract suspend fun getBookingById(id: String): BookingModel?
    @Query("DELETE FROM booking_table")
    abstract suspend fun clearBookings(userId:  String)
    /**
     * A transaction to delete stored bookings and cache new data.
     */

    @Transaction
    open suspend fun updateBookingList(userId: String, bookings: List<BookingModel>) {
        // Because both steps run in one transaction, an exception thrown by the insert also undoes
        // this delete.
        clearBookings(userId)
        insertAll(bookings)
    }

}
