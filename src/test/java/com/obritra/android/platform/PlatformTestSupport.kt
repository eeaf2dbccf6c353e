package com.obritra.android.platform

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.google.gson.Gson
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.ServerSetting
import com.obritra.android.di.module.StorageModule
import com.obritra.backend.Backend
import com.obritra.backend.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** One backend replacement for these tests, on 127.0.0.1, and the app's server setting pointed at it. */
object TestServer {
    val backend = Backend()
    val root: String = backend.start()

    fun use(): Backend = backend.also { System.setProperty(ServerSetting.PROPERTY, root) }
}

/** A backend replacement of the test's own, with a fresh store, that the server setting points at. */
fun startOwnBackend(): Backend = Backend().also { System.setProperty(ServerSetting.PROPERTY, it.start()) }

/** Stops [backend] and unsets the server setting (TestServer.use() sets it again). */
fun stopOwnBackend(backend: Backend) {
    backend.stop()
    System.clearProperty(ServerSetting.PROPERTY)
}

/** The app's own preferences, as AppPreferences reads and writes them. */
fun appPrefs(): AppPreferences = StorageModule().providePreferences(RuntimeEnvironment.getApplication(), Gson())

/**
 * What the country choice, the terms and the sign-in leave behind: [user], added to the shared
 * backend's store, signed in on [serial]. Returns the session token.
 */
fun signInStored(user: User, serial: String): String {
    val store = TestServer.use().store
    store.users.add(user)
    val token = store.signIn(user.id, serial).first
    val prefs = appPrefs()
    prefs.put("country", "VN")
    prefs.put("countryName", "Vietnam")
    prefs.put("agreeTerm", true)
    prefs.put("token", token)
    prefs.put("is_vin_smart_login", true)
    prefs.put("has_smart_otp", true)
    return token
}

/**
 * Makes this an Obritra phone that the backend knows by its serial. The maker is set after the app
 * has started, so ObritraApp.onCreate keeps to the other devices' path.
 */
fun becomeObritraPhone(serial: String) {
    ShadowBuild.setManufacturer("examplebrand")
    ShadowBuild.setSerial(serial)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
}

/**
 * Lets the main looper, with its clock going forward so that windows lay out and draw, and the
 * app's background threads run until the condition holds.
 */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(20)
    }
}

/**
 * WorkManager keeps its instance in statics, and ObritraApp initializes it once a process: the
 * next test's app can only initialize it again once these are cleared.
 */
fun forgetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    // Its constraint trackers too, or they keep reading the first test's network.
    Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}

/** What WorkManager's scheduler does once a work's delay has passed: the enqueued work runs now. */
fun runEnqueuedWork(tag: String) {
    val app = RuntimeEnvironment.getApplication()
    val workManager = WorkManagerImpl.getInstance(app)
    // The network is there: Robolectric's is not validated, which WorkManager needs for a network
    // constraint, so its scheduler would stop the started work and put it back with a backoff.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val network = connectivity.activeNetwork
    val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    val tracker = Trackers.getInstance(app, workManager.workTaskExecutor).networkStateTracker
    tracker.setState(tracker.initialState)
    workManager.getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }
        .forEach { workManager.startWork(it.id.toString()) }
}

class ExitTrapped(val status: Int) : SecurityException()

/** Runs the block and returns the status that it ends the process with (System.exit), or null. */
@Suppress("DEPRECATION")
fun trapExit(block: () -> Unit): Int? {
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkExit(status: Int) = throw ExitTrapped(status)
        override fun checkPermission(perm: java.security.Permission?) {}
    })
    try {
        block()
        return null
    } catch (e: Throwable) {
        return generateSequence(e) { it.cause }.filterIsInstance<ExitTrapped>().firstOrNull()?.status ?: throw e
    } finally {
        System.setSecurityManager(previous)
    }
}
