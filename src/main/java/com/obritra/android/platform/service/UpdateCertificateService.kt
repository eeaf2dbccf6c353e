/*
 * Runs a foreground service that fetches replacement certificates while a preference flag asks for
 * them, checks each signature against a bundled public key, and writes certificates it has not
 * seen into a certs folder. onCreate posts the notification first, and onStartCommand filters on
 * the running flag and the action. startUpdateCertificate then checks the preferences and queries
 * the repository in a coroutine, falling back to one Firebase read of the "certificates" node when
 * that yields nothing. Both paths pass valid certificates to saveCertificates, clear the flag,
 * choose between an immediate broadcast and a deferred restart, and finish through
 * stopUpdateService.
 */
package com.obritra.android.platform.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DatabaseReference
import com.obritra.android.ObritraApp
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.di.module.ServerSetting
import com.obritra.android.repository.CertificateRepositoryImpl
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.CertificateData
import com.obritra.android.platform.receiver.UpdateCertBroadcastReceiver
import com.obritra.android.util.CertificateStore
import com.obritra.android.util.stripCertificateHeaders
import com.obritra.android.util.loadPublicKeyFromAssets
import com.obritra.android.util.verifyIntegrity
import dagger.android.DaggerService
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateCertificateService : DaggerService() {

    /**
     * Dagger fills these fields when super.onCreate() runs, so they are usable only after that
     * call.
     */
    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var provider: CertificateRepositoryImpl

    @Inject
    lateinit var dbRef: DatabaseReference

    /**
     * Parent directory of the certs folder that saveCertificates reads and writes.
     */
    @Inject
    @Named("cert_dir")
    lateinit var storageDir: File

    /**
     * Set when an update starts and checked before any action. Nothing in this class resets it, so
     * once it is set, every later start command on this instance, a cancel included, returns
     * START_NOT_STICKY without acting.
     */
    private var running = false

    /**
     * The update runs in this scope on the main thread and is cancelled when the service is
     * destroyed.
     */
    private val scope = MainScope()

    /**
     * Cancelling the scope before super.onDestroy stops a doUpdate still in progress and its
     * follow-up steps.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The service is only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The notification is posted here, before any onStartCommand, so it shows for every start
     * request, including a null intent or an unknown action.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    /**
     * A null intent does no work and returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return START_NOT_STICKY
        }
        Timber.d("onStartCommand: $running")
        // The boolean "extra" marks a push-triggered request; missing extras count as false.
        val fromPushEvent = intent.extras?.getBoolean("extra", false) ?: false
        if (running) {
            Timber.e("Service is running by another request")
            return START_NOT_STICKY
        }
        // Only the update action sets running. Unknown actions are logged but return START_STICKY
        // and leave the service in the foreground.
        when (intent.action) {
            ACTION_UPDATE_CERTIFICATE -> {
                running = true
                startUpdateCertificate(fromPushEvent)
            }
            ACTION_CANCEL_UPDATE_CERTIFICATE -> {
                stopUpdateService()
            }
            else -> {
                Timber.e("onStartCommand: Unknown action ${intent.action}")
                return START_STICKY
            }
        }
        return START_STICKY
    }

    private fun startUpdateCertificate(fromPushEvent: Boolean) {
        // When no update is pending there is nothing to do, so the service stops at once.
        val needUpdate = prefs.getBoolean("need_update_ssl_certificate", false)
        if (!needUpdate) {
            stopUpdateService()
            return
        }

        // count_reopen_app is only read in this class. A value of 0 or 1 continues; 2 or more
        // sends status -1 to the receiver and stops.
        val attempts = prefs.getInt("count_reopen_app", 0)
        if (attempts > 1) {
            Timber.i("Exceed run attempt count")
            sendUpdateBroadcast(-1)
            stopUpdateService()
            return
        }

        // onStartCommand runs on the main thread, so the requests are awaited in a coroutine that
        // suspends instead of blocking it; the results are handled back on the main thread.
        scope.launch {
            // An empty list means either that no certificate passed the checks or that doUpdate
            // caught an exception; both cases try Firebase.
            val data = doUpdate()
            if (data.isEmpty()) {
                fetchFirebaseCertificates(fromPushEvent)
            } else {
                // The flag is cleared even if every certificate was already stored and nothing was
                // written; only a written file leads to the announcement.
                val status = saveCertificates(data)
                prefs.put("need_update_ssl_certificate", false)
                if (status) {
                    announceNewCertificates(fromPushEvent)
                }
                stopUpdateService()
            }
        }
    }

    /**
     * Null data fails. Otherwise it loads the public key from assets, removes the PEM markers and
     * CRLF pairs from the certificate text, and verifies the signature over what remains. Below
     * API 26 every certificate is rejected, and any exception during loading or verifying also
     * returns false.
     */
    private fun isValidCertificate(data: CertificateData?): Boolean {
        if (data == null) return false

        try {
                        // execute verify
            val publicKey = applicationContext.loadPublicKeyFromAssets("public_key/public.obritra.net.p12")

            if (publicKey != null) {
                                var cleanCert = data.data
                    .replace("-----BEGIN CERTIFICATE-----", "")
                    .replace("-----END CERTIFICATE-----", "")
                    .replace("\r\n", "")
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    publicKey.verifyIntegrity(cleanCert, data.signature)
                } else {
                    false
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Requests a new certificate for each domain and keeps the ones with a valid signature.
     */
    private suspend fun doUpdate(): List<CertificateData>{
        try {
            val certs = ArrayList<CertificateData>()
            val appId = applicationContext.packageName
            // There are two requests, one per domain name, each carrying this app's package name;
            // they run one after another in the same coroutine.
            val urls = arrayOf(
                ServerSetting.url("https://api.example/cert-update/api/cert?domain_name=api.example&package_name=$appId"),
                ServerSetting.url("https://api.example/cert-update/api/cert?domain_name=gateway.example&package_name=$appId")
            )
            for (url in urls) {
                val response = provider.getNewCertificate(url)
                // Only response code 0 counts. Other codes, or a signature that fails the check,
                // skip that URL without ending the loop.
                if (response.code == 0) {
                    Timber.i("Get new certificate")
                    val data = response.data
                    if (isValidCertificate(data)) {
                        data?.let {
                            certs.add(it)
                        }
                    }
                }
            }
            return certs
        } catch (exception: Throwable) {
            exception.printStackTrace()
            return emptyList()
        }
    }


    /**
     * Reads the "certificates" node once. Firebase delivers the callbacks on the main thread, so
     * the steps after them run there as well.
     */
    private fun fetchFirebaseCertificates(fromPushEvent: Boolean) {
        Timber.e("Can not get new cert from VSM server. Trying to get from Firebase")
        dbRef.child("certificates").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // If any child fails to map, the whole result becomes null, so one bad entry drops
                // every certificate in the snapshot.
                val certs = kotlin.runCatching {
                    snapshot.children.map { it.toCertificateModel() }
                }.getOrNull()
                if (certs == null) {
                    Timber.i("Can not get new certificate from Firebase")
                    stopUpdateService()
                    return
                }
                val thisAppId = applicationContext.packageName
                // filter for certificates from this app.
                val valids = certs.filter { it.appId == thisAppId }.map { it.data }
                // If nothing valid remains, the flag stays set and a later start request tries
                // again.
                val validCerts = valids.filter { isValidCertificate(it) }
                if (validCerts.isNotEmpty()) {
                    val status = saveCertificates(validCerts)
                    prefs.put("need_update_ssl_certificate", false)
                    if (status) {
                        announceNewCertificates(fromPushEvent)
                    }
                }
                // Every outcome ends the service, as onCancelled does.
                stopUpdateService()

            }

            override fun onCancelled(error: DatabaseError) {
                Timber.i("Can not get new certificate from Firebase error:$error")

                stopUpdateService()
            }
        })
    }

    /**
     * Writes every certificate that is neither in the certs folder nor bundled with the app.
     * Returns true if at least one file was written.
     */
    private fun saveCertificates(data: List<CertificateData>): Boolean {
        // Certificates are compared as stripped text, so a stored copy with headers still matches
        // a new one without them.
        val existsCertificates = ArrayList<String?>()
        val certsDir = File(storageDir, "certs")
        if (!certsDir.exists()) {
            certsDir.mkdirs()
        }

        for (f in certsDir.listFiles()) {
            val value = f.readText()
            existsCertificates.add(value.stripCertificateHeaders())
        }

        for (cert in CertificateStore.getCertificates()) {
            existsCertificates.add(cert.stripCertificateHeaders())
        }

        var result = false
        // Example: with two new certificates where the first is already stored, only
        // cert_<ms>_1.cer is written and the method returns true. existsCertificates is not
        // updated as files are written, so the same certificate appearing twice in data is written
        // twice.
        val newCerts = data.map { it.data }
        for ((index, new) in newCerts.withIndex()) {
            if (existsCertificates.contains(new.stripCertificateHeaders())) {
                continue
            }
            // File names come from the current millisecond and the certificate's place in the list,
            // so two certificates saved in the same millisecond both stay; an existing file with that
            // name is replaced.
            val fileName = "cert_${System.currentTimeMillis()}_$index.cer"
            val file = File(certsDir, fileName)
            if (file.exists()) file.delete()
            // The file holds the certificate text exactly as received, headers included.
            file.writeText(new)
            result = true
        }
        return result
    }

    /**
     * A newly stored certificate restarts the app at once, unless a push event asked for the
     * update; then the restart waits until the app stops.
     */
    private fun announceNewCertificates(fromPushEvent: Boolean) {
        // Status 0 reaches the receiver now; on the push path, ObritraApp is told to restart when
        // the app stops.
        if (!fromPushEvent) {
            sendUpdateBroadcast(0)
        } else {
            ObritraApp.setUpdateCertOnStop(true)
        }
    }

    /**
     * Statuses sent in this class: -1 when attempts are exceeded, 0 for new certificates, and 1
     * from tapping the notification.
     */
    private fun sendUpdateBroadcast(status: Int) {
        val intent = Intent(applicationContext, UpdateCertBroadcastReceiver::class.java)
        intent.action = "com.obritra.android.vsmartwarranty.UPDATE_CERTIFICATE"
        intent.putExtra("extra", status)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * stopForeground(true) removes the notification; stopSelf leads to onDestroy, which cancels
     * the scope.
     */
    private fun stopUpdateService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * Tapping the notification sends the same broadcast with status 1. Request code 3001 with
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent; setProgress(0, 0, true) shows an
     * indeterminate bar under notification id 1000.
     */
    private fun startForegroundNotification() {
        createNotificationChannel()
        val broadcastIntent = Intent(applicationContext, UpdateCertBroadcastReceiver::class.java)
        broadcastIntent.action = "com.obritra.android.vsmartwarranty.UPDATE_CERTIFICATE"
        broadcastIntent.putExtra("extra", 1)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 3001, broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_UPDATE_CERTIFICATE_CHANNEL).run {
            setSmallIcon(R.drawable.ic_notification_round)
            setProgress(0, 0, true)
            setOngoing(false)
            setShowWhen(true)
            setContentTitle(applicationContext.getString(R.string.label_getting_new_info))
            setContentIntent(pendingIntent)
            build()
        }
        startForeground(1000, notification)
    }

    /**
     * An existing channel is reused; otherwise one is created with IMPORTANCE_NONE. Below API 26
     * channels do not exist, so nothing happens.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
            val channel = notificationManager?.getNotificationChannel(NOTIFICATION_UPDATE_CERTIFICATE_CHANNEL)
                    ?: NotificationChannel(NOTIFICATION_UPDATE_CERTIFICATE_CHANNEL, "upload_log_worker_tag", NotificationManager.IMPORTANCE_NONE)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * The two action constants are the only actions onStartCommand handles.
     */
    companion object {
        const val NOTIFICATION_UPDATE_CERTIFICATE_CHANNEL = "UPDATE_CERTIFICATE_CHANNEL"
        const val ACTION_UPDATE_CERTIFICATE = "com.obritra.android.service.UPDATE_CERTIFICATE"
        const val ACTION_CANCEL_UPDATE_CERTIFICATE = "com.obritra.android.service.CANCEL_UPDATE_CERTIFICATE"
    }

}
