/*
 * Listens to OkHttp connection events. When a connect attempt fails with a TLS handshake error, it
 * records in preferences that certificates need updating and starts the certificate update through
 * the application.
 */
package com.obritra.android.network

import android.app.Application
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.platform.service.startUpdateCertificate
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import javax.net.ssl.SSLHandshakeException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import timber.log.Timber

class NetworkCacheStore(
    private val app : Application,
    private val prefs: AppPreferences
) : EventListener() {

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        if (ioe is SSLHandshakeException) {
            prefs.put("need_update_ssl_certificate", true)
            Timber.i("Getting SSL Handshake Exception")
            app.startUpdateCertificate()
        }
        // Other failure types go straight to the default handling.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }
}
