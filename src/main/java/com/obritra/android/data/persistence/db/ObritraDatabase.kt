/*
 * Room database with one abstract accessor for each data area: users, bookings, warranties, care
 * services, errors, mappings, notifications, products, support content, TCP records and linked
 * apps. Room supplies the subclass that implements the accessors, so a caller gets each DAO from
 * the built database instance rather than creating one. All DAOs handed out by one instance share
 * its storage.
 */
package com.obritra.android.data.persistence.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.obritra.android.persistence.dao.BookingDao
import com.obritra.android.persistence.dao.CareServiceDao
import com.obritra.android.persistence.dao.ErrorDao
import com.obritra.android.persistence.dao.ErrorGroupDao
import com.obritra.android.persistence.dao.LinkedAppDao
import com.obritra.android.persistence.dao.MappingDao
import com.obritra.android.persistence.dao.NotificationDao
import com.obritra.android.persistence.dao.ProductDao
import com.obritra.android.persistence.dao.ProductGroupDao
import com.obritra.android.persistence.dao.SupportContentDao
import com.obritra.android.persistence.dao.SupportGroupDao
import com.obritra.android.persistence.dao.TcpDao
import com.obritra.android.persistence.dao.UserDao
import com.obritra.android.persistence.dao.WarrantyBookingDao
import com.obritra.android.persistence.dao.WarrantyCenterDao

/**
 * Registering Converters here lets entities in this database hold List<String> fields, which are
 * stored as JSON text.
 */
@TypeConverters(Converters::class)
abstract class ObritraDatabase: RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun warrantyBookingDao(): WarrantyBookingDao
    abstract fun warrantyCenterDao(): WarrantyCenterDao
    abstract fun bookingDao(): BookingDao
    abstract fun careServiceDao(): CareServiceDao
    abstract fun errorDao(): ErrorDao
    abstract fun errorGroupDao(): ErrorGroupDao
    abstract fun mappingDao(): MappingDao
    abstract fun notificationDao(): NotificationDao
    abstract fun productDao(): ProductDao
    abstract fun productGroupDao(): ProductGroupDao
    abstract fun supportContentDao(): SupportContentDao
    abstract fun supportGroupDao(): SupportGroupDao
    abstract fun tcpDao(): TcpDao
    abstract fun linkedAppDao(): LinkedAppDao
}
