/*
 * Implements warranty bookings over two DAOs and one booking service: BookingDao holds
 * BookingModel entries, WarrantyBookingDao holds WarrantyBookingModel records, and every remote
 * call forwards its request to the service unchanged. No method combines remote and local work, so
 * syncing a fetched booking into the cache takes a separate save call.
 */
package com.obritra.android.repository

import android.annotation.SuppressLint
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.data.persistence.models.WarrantyBookingModel
import com.obritra.android.domain.repository.services.BookingRequest
import com.obritra.android.domain.repository.services.BookingService
import com.obritra.android.domain.repository.services.ChangeBookingRequest
import com.obritra.android.domain.repository.services.DeleteBookingRequest
import com.obritra.android.domain.repository.services.SearchBookingRequest
import com.obritra.android.domain.repository.services.WarrantyGetRequest
import com.obritra.android.persistence.dao.BookingDao
import com.obritra.android.persistence.dao.WarrantyBookingDao

/**
 * Suppresses Android lint's CheckResult warning for the class.
 */
@SuppressLint("CheckResult")
class WarrantyBookingRepositoryImpl(
    private val dao: BookingDao,
    private val bookingDao: WarrantyBookingDao,
    private val service: BookingService
) : WarrantyBookingRepository {

    /**
     * Looks up by the warranty string through the DAO's getBookingById; the result may be null.
     */
    override suspend fun getBooking(warranty: String) = dao.getBookingById(warranty)

    override suspend fun updateWarrantyBookingSummary(
        id: Long,
        code: String,
        fullName: String,
        phone: String
    ) {
        bookingDao.deleteWarrantyBooking(id, code, fullName, phone)
    }

    override suspend fun changeWarrantyBooking(request: ChangeBookingRequest) =
        service.changeWarrantyBooking(request)

    override suspend fun deleteWarrantyBooking(request: DeleteBookingRequest) =
        service.deleteWarrantyBooking(request)

    override suspend fun getWarrantyBooking(request: WarrantyGetRequest) =
        service.getWarrantyBooking(request)

    override suspend fun makeWarrantyBooking(request: BookingRequest) =
        service.makeWarrantyBooking(request)

    override suspend fun searchWarrantyBooking(request: SearchBookingRequest) =
        service.searchWarrantyBooking(request)

    /**
     * Hands the serial and the whole list to updateBookingList in one call, so any handling of
     * earlier entries for that serial is up to the DAO.
     */
    override suspend fun saveBookings(serial: String, bookings: List<BookingModel>) {
        dao.updateBookingList(serial, bookings)
    }

    override suspend fun saveBooking(booking: BookingModel) {
        dao.update(booking)
    }

    override suspend fun getCachedWarrantyBooking(id: Long) =
        bookingDao.getWarrantyBooking(id)

    override suspend fun saveWarrantyBooking(booking: WarrantyBookingModel) =
        bookingDao.insert(booking)

    /**
     * Passes all six values positionally to updateWarrantyBooking, so their order must match that
     * DAO method.
     */
    override suspend fun cacheWarrantyBooking(
        id: Long,
        code: String,
        fullName: String,
        phone: String,
        address: String,
        bookingTime: Long
    ) {
        bookingDao.updateWarrantyBooking(id, code, fullName, phone, address, bookingTime)
    }

    /**
     * Writes only code, name and phone for the id through the DAO's saveWarrantyBooking.
     */
    override suspend fun cacheWarrantyBookingSummary(id: Long, code: String, fullName: String, phone: String) {
        bookingDao.saveWarrantyBooking(id, code, fullName, phone)
    }

}
