/*
 * Application entry point that supplies a lazily built Dagger component as the app injector and,
 * in onCreate, registers itself as a process-lifecycle observer before running initServices.
 * initServices subscribes to two Firebase messaging topics, initializes WorkManager with a worker
 * factory taken from that component, and sets up state saving, startup work, crash logging, the
 * secure store and an in-process deep link receiver. ON_START and ON_STOP toggle the foregrounded
 * flag, and the companion flag set through setUpdateCertOnStop makes the next ON_STOP send one
 * certificate update broadcast.
 */
package com.obritra.android

import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.WorkManager

import com.evernote.android.state.StateSaver
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.obritra.android.di.component.AppComponent
import com.obritra.android.platform.receiver.DeepLinkReceiver
import com.obritra.android.platform.receiver.UpdateCertBroadcastReceiver
import com.obritra.android.logging.CrashReportingTree
import com.obritra.android.tools.startup.initializer.StartupInitializer
import com.obritra.android.crypto.SecureStore
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.logVsm
import com.obritra.extensions.utils.FunManager

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

import timber.log.Timber

class ObritraApp: DaggerApplication(), LifecycleObserver {

    /**
     * Lazy, so the same component instance backs both applicationInjector and the worker factory,
     * whichever asks first.
     */
    private val appComponent by lazy {AppComponent.create(this)}
    private var deepLinkReceiver: DeepLinkReceiver? = null
    private var foregrounded = false
    companion object {
        /**
         * One-shot and process-wide: it can be set from anywhere through the companion and is
         * cleared by the next ON_STOP that acts on it.
         */
        private var updateCertOnStop = false

        fun setUpdateCertOnStop(onStop: Boolean) {
            updateCertOnStop = onStop
        }
    }

    private fun initServices() {
        FirebaseApp.initializeApp(this)
        // Only synchronous exceptions are caught here and logged, so initialization continues;
        // asynchronous subscription failures reach the listeners instead.
        kotlin.runCatching {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.subscribeToTopic("obritra_all")
                    .addOnFailureListener(AllTopicFailureListener)
                    .addOnSuccessListener(AllTopicSuccessListener)
            firebaseMessaging.subscribeToTopic("update_cert")
                    .addOnFailureListener(CertTopicFailureListener)
                    .addOnSuccessListener(CertTopicSuccessListener)
        }.onFailure {
            Timber.tag("FBTP: ").e("$it")
        }

        val config = Configuration.Builder()
                .setWorkerFactory(appComponent.getServiceComponent())
                .build()
        // WorkManager accepts initialize only once per process, so this call must stay on the
        // onCreate path.
        WorkManager.initialize(this, config)
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)
        StartupInitializer.initialize(this)
        Timber.plant(CrashReportingTree())
        if (isObritraDevice()) {
            FunManager().getDecryptedKeyString(this)
        }
        SecureStore.getInstance().setContext(this)
        deepLinkReceiver = DeepLinkReceiver()
        deepLinkReceiver?.let {
            // Registered with LocalBroadcastManager, so only in-process broadcasts with this
            // action reach it.
            LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION"))
        }
    }

    private fun sendUpdateCertBroadcast() {
        val broadcastIntent = Intent(applicationContext, UpdateCertBroadcastReceiver::class.java).apply {
            action = "com.obritra.android.vsmartwarranty.UPDATE_CERTIFICATE"
            putExtra("extra", 0)
        }
        applicationContext.sendBroadcast(broadcastIntent)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return appComponent
    }

    fun isForegrounded() = foregrounded

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foregrounded = false
        // Example: after setUpdateCertOnStop(true), the first ON_STOP resets the flag and
        // broadcasts once; a later ON_STOP sends nothing unless the flag is set again.
        if (updateCertOnStop) {
            updateCertOnStop = false
            sendUpdateCertBroadcast()
        }
        // App in background
        "************* backgrounded".logVsm()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // App in foreground
        foregrounded = true
        "************* foregrounded".logVsm()
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initServices()
    }

    override fun onTerminate() {
        super.onTerminate()
        deepLinkReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }
}
