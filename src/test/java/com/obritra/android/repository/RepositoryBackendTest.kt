/*
 * Exercises the repositories through the app's real module-built HTTP stack, against a backend
 * that is started once for the class on loopback. The fields wire things up as the app's modules
 * do: preferences and the database from StorageModule, OkHttpClient and Retrofit from
 * ServiceModule, and repositories from RepositoryModule. Each test signs in through the
 * third-party login, and the returned tokens go into preferences for the interceptor and the
 * authenticator. The token test moves the backend's clock forward so tokens expire, and restores
 * it in finally so later tests see real time.
 */
package com.obritra.android.repository

import android.app.Application
import com.obritra.android.data.persistence.db.ObritraDatabase
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.ServiceModule
import com.obritra.android.di.module.StorageModule
import com.obritra.android.domain.repository.services.AccountService
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.domain.repository.services.BookingRequest
import com.obritra.android.domain.repository.services.DeleteBookingRequest
import com.obritra.android.domain.repository.services.GetProductByCategoryRequest
import com.obritra.android.domain.repository.services.SearchBookingRequest
import com.obritra.android.domain.repository.services.ThirdPartyAppLoginRequest
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.platform.startOwnBackend
import com.obritra.android.platform.stopOwnBackend
import com.obritra.android.repository.module.RepositoryModule
import com.obritra.backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The repositories over the app's own HTTP stack (ServiceModule's OkHttpClient and Retrofit, with
 * AuthInterceptor and TokenAuthenticator) against the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryBackendTest {
    companion object {
        /**
         * Shared by every test; it is lateinit because only startBackend sets it, before any test
         * runs.
         */
        private lateinit var backend: Backend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = startOwnBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = stopOwnBackend(backend)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val services = ServiceModule()
    private val storage = StorageModule()
    private val gson = services.provideGson()
    private val prefs: AppPreferences = storage.providePreferences(app, gson)
    private val db: ObritraDatabase = storage.provideDatabase(app)
    private lateinit var accountService: AccountService
    /**
     * The authenticator receives accountService through a lambda because accountService exists
     * only after this Retrofit is built. The also block assigns it, so the refresh path works only
     * once construction has finished.
     */
    private val retrofit = services.provideApiRetrofit(
        gson, services.provideOkHttpClient(
            services.provideTokenInterceptor(prefs),
            services.provideTokenAuthenticator(prefs) { accountService },
            services.provideEventListener(app, prefs),
            services.provideCertificateStore(storage.provideFilesDir(app))
        )
    ).also { accountService = services.provideAccountService(it) }
    private val repositories = RepositoryModule()
    private val account = repositories.provideAccountRepository(db, accountService)

    /**
     * Each test instance builds its own database through StorageModule, so each one closes it
     * here.
     */
    @After
    fun closeDb() = db.close()

    /** Signs in as the web sign-in redirect does and keeps the tokens where LoginFragment keeps them. */
    private suspend fun signIn(email: String) {
        // The access token is built from the email with a web- prefix. The force-unwrap makes a
        // failed login fail the test at this line.
        val login = account.loginVia3rdApp(ThirdPartyAppLoginRequest(email = email, accessToken = "web-$email")).data!!
        prefs.put("token", login.token)
        prefs.put("ref_token", login.refToken)
    }

    @Test
    fun deviceIsAddedThenListedByGroupAndRefusedToAnotherOwner() = runBlocking {
        val products = repositories.provideProductRepository(
            db, services.provideProductService(retrofit), services.provideActivateWarrantyService(retrofit)
        )
        signIn("lan@mail.example")
        assertEquals(0, products.addProduct(AddProductRequest("OBT0001")).code)
        val tvs = products.getProductByCategory(GetProductByCategoryRequest(categoryId = "pg-tv")).data!!.devices
        assertEquals(listOf("OBT0001" to "Obritra TV 55"), tvs.map { it.serialNumber to it.deviceName })
        assertTrue(products.getProductByCategory(GetProductByCategoryRequest(categoryId = "pg-phone")).data!!.devices.isEmpty())

        signIn("minh@mail.example")
        val taken = products.addProduct(AddProductRequest("OBT0001"))
        // Adding the same serial as a second user is refused with code 400019, and the response
        // data names the first owner's email.
        assertEquals(400019, taken.code)
        assertEquals("lan@mail.example", taken.data!!.ownerEmail)
    }

    @Test
    fun bookingIsAddedSearchedAndDeleted() = runBlocking {
        val bookings = repositories.provideBookingRepository(db, services.provideBookingService(retrofit))
        signIn("hoa@mail.example")
        val booked = bookings.makeWarrantyBooking(
            BookingRequest(name = "Hoa", mobile = "0900000001", imei = "OBP0001", vcsId = "ct-1", errors = listOf("Cracked screen"), productGroupId = "pg-phone")
        )
        assertEquals(0, booked.code)
        // Statuses 1, 2 and 3 are passed as the filter here; after the delete, a search without a
        // status filter must report a total of 0.
        val found = bookings.searchWarrantyBooking(SearchBookingRequest(categoryId = "pg-phone", status = listOf(1, 2, 3))).data!!
        assertEquals(listOf(booked.data to "Obritra Care Hanoi"), found.tickets.map { it.repairTicketNo to it.receiveCenter })

        assertEquals(0, bookings.deleteWarrantyBooking(DeleteBookingRequest(booked.data!!)).code)
        assertEquals(0, bookings.searchWarrantyBooking(SearchBookingRequest(categoryId = "pg-phone")).data!!.totalRepairTicket)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried_anUnknownRefreshTokenGives401() = runBlocking {
        signIn("an@mail.example")
        val expired = prefs.getString("token")
        // The clock moves sixty-one minutes ahead. The test expects the token from just before to
        // be expired, so the next call goes through refresh and retry and stores a new token.
        backend.clock = { System.currentTimeMillis() + 61 * 60_000L }
        try {
            assertEquals("an@mail.example", account.getUserInfo(UserInfoRequest("")).data!!.email)
            assertNotEquals(expired, prefs.getString("token"))

            // The clock moves 122 minutes ahead and the refresh token becomes unknown, so the
            // refresh fails and the call surfaces an HttpException with 401 instead of a retried
            // result.
            backend.clock = { System.currentTimeMillis() + 122 * 60_000L }
            prefs.put("ref_token", "unknown")
            // runCatching keeps the thrown exception. The cast below fails the test if nothing was
            // thrown or if the exception is not an HttpException.
            val refused = runCatching { account.getUserInfo(UserInfoRequest("")) }.exceptionOrNull()
            assertEquals(401, (refused as HttpException).code())
        } finally {
            backend.clock = System::currentTimeMillis
        }
    }
}
