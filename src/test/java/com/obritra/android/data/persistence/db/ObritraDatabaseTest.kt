/*
 * Exercises the Room database that StorageModule provides, through its user, product, booking and
 * notification DAOs, wrapping suspend calls in runBlocking and closing the database after each
 * test. Paged queries are read by building a PagedList on direct executors. The unread count is
 * read by observing its LiveData until Room's background query posts the expected value.
 */
package com.obritra.android.data.persistence.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.obritra.android.data.persistence.models.BookingModel
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.data.persistence.models.notification.NotificationActionModel
import com.obritra.android.data.persistence.models.notification.NotificationContentModel
import com.obritra.android.data.persistence.models.notification.NotificationGroupModel
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.di.module.StorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObritraDatabaseTest {
    private val db = StorageModule().provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun usersProductsAndBookingsReadBack() = runBlocking {
        val user = UserModel("u1", name = "Lan", deviceList = listOf("S1", "S2"))
        db.userDao().insertNewUser(user)
        db.userDao().insertNewUser(user.copy(id = "u2"))
        // Both users are inserted, and getUser, which takes no id, returns u2, the later one.
        assertEquals(user.copy(id = "u2"), db.userDao().getUser())

        val phone = ProductModel(productId = "S1", groupId = "g1", name = "Phone")
        db.productDao().upsert(listOf(phone, ProductModel(productId = "T1", groupId = "g2")))
        db.productDao().upsert(listOf(phone.copy(name = "Phone 2")))
        // The second upsert replaces S1 instead of adding a row, and getProducts keeps only group
        // g1, so T1 is left out.
        assertEquals(listOf(phone.copy(name = "Phone 2")), db.productDao().getProducts("g1"))

        val other = BookingModel(id = "b0", groupId = "g2")
        db.bookingDao().insert(other)
        db.bookingDao().updateBookingList("g1", listOf(BookingModel(id = "b1", groupId = "g1")))
        db.bookingDao().updateBookingList("g1", listOf(BookingModel(id = "b2", groupId = "g1", hasInfo = true)))
        // updateBookingList replaces only group g1's bookings: the second call drops b1 for b2,
        // and b0 in g2 stays as it was.
        assertNull(db.bookingDao().getBookingById("b1"))
        assertEquals(true, db.bookingDao().getBookingById("b2")?.hasInfo)
        assertEquals(other, db.bookingDao().getBookingById("b0"))
    }

    @Test
    fun notificationsPageCountUnreadAndMarkRead() = runBlocking {
        val dao = db.notificationDao()
        fun note(serverId: String, group: Int, date: Long, deleted: Boolean = false) = NotificationModel(
            serverId = serverId, group = NotificationGroupModel(group, "g$group"),
            content = NotificationContentModel("t$serverId"), action = NotificationActionModel(),
            date = date, isDeleted = deleted
        )
        dao.insertAllNew(listOf(note("a", 2, 1), note("b", 3, 3), note("c", 2, 2), note("d", 2, 4, deleted = true)))
        val pushedId = dao.insert(note("e", 11, 5))
        assertEquals("e", dao.getNotificationById(pushedId.toInt())?.serverId)

        // Deleted d is left out and the rest come newest first by date: e(5), b(3), c(2), a(1). By
        // type 2, and through getPagedNotifications here, only c(2) and a(1) remain.
        assertEquals(listOf("e", "b", "c", "a"), page(dao.getAllPagedNotifications().create()))
        assertEquals(listOf("c", "a"), page(dao.getPagedNotificationsByType(2).create()))
        assertEquals(listOf("c", "a"), page(dao.getPagedNotifications().create()))

        val unread = dao.getUnreadCount()
        // There are four unread rows, a, b, c and e. After a, b and c are marked read only e is
        // left, and a's status becomes 2.
        assertEquals(4, awaitValue(unread) { it == 4 })
        dao.markReadByServerId("a")
        dao.markNotificationsRead(listOf("b", "c"))
        assertEquals(1, awaitValue(unread) { it == 1 })
        assertEquals(2, dao.getNotificationByUuid("a")?.status)
    }

    /**
     * With direct executors the PagedList loads its first page while it is built, so the map reads
     * at most ten rows.
     */
    private fun page(source: androidx.paging.DataSource<Int, NotificationModel>): List<String> =
        PagedList.Builder(source, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }
            .build().map { it.serverId }

    /** Room computes the LiveData off the main thread and posts the value to it. */
    private fun <T> awaitValue(data: LiveData<T>, until: (T) -> Boolean): T? {
        // The empty observer makes the LiveData active so that Room runs its query. The loop tries
        // up to 200 times, 10 ms apart, and returns the first value that passes until; otherwise
        // it returns the last value, which may be null.
        data.observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        return data.value
    }
}
