/*
 * Reads, saves, deletes and updates warranty booking rows addressed by bookingId. Saving uses
 * INSERT OR IGNORE, so a row that breaks a uniqueness constraint is silently dropped rather than
 * replacing the stored one.
 */
package com.obritra.android.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.obritra.android.data.persistence.models.WarrantyBookingModel

@Dao
abstract class WarrantyBookingDao : BaseDao<WarrantyBookingModel>() {

    @Query("SELECT * FROM warranty_booking WHERE bookingId = :id LIMIT 1")
    abstract suspend fun getWarrantyBooking(id: Long): WarrantyBookingModel?

    @Query("INSERT OR IGNORE INTO warranty_booking (bookingId, key, name, value) VALUES (:id, :key, :name, :value)")
    abstract suspend fun saveWarrantyBooking(
        id: Long,
        key: String,
        name: String,
        value: String
    )

    /**
     * A row is deleted only when all four columns match the given values.
     */
    @Query("DELETE FROM warranty_booking WHERE bookingId = :id AND key = :key AND name = :name AND value = :value")
    abstract suspend fun deleteWarrantyBooking(
        id: Long,
        key: String,
        name: String,
        value: String
    )

    /**
     * Overwrites key, name, value, status and the scheduled time on every row with this bookingId.
     */
    @Query("UPDATE warranty_booking SET key = :key, name = :name, value = :value, status = :status, booking_scheduled_ts = :timestamp WHERE bookingId = :id")
    abstract suspend fun updateWarrantyBooking(
        id: Long,
        key: String,
        name: String,
        value: String,
        status: String,
        timestamp: Long
    )

}
