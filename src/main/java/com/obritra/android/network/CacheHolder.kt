/*
 * Builds one set of TLS handshake certificates at construction from the bundled CertificateStore
 * entries plus any .cer files in the given folder's certs subfolder. It then exposes the socket
 * factory and trust manager, so a client trusts exactly those certificates.
 */
package com.obritra.android.network

import com.obritra.android.util.CertificateStore
import java.io.File
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.decodeCertificatePem
import timber.log.Timber

class CacheHolder(folder: File) {

    private val certificates: HandshakeCertificates

    init {
        val clientBuilder = HandshakeCertificates.Builder()
        val certFolder = java.io.File(folder, "certs")
        val keyStore = mutableListOf<String>()
        keyStore.addAll(CertificateStore.getCertificates())

        if (certFolder.exists()) {
            Timber.i("Folder certificate data exist")
            certFolder.listFiles(CertFileFilter).mapNotNull {
                runCatching { it.readText() }.getOrNull()
            }.let {
                keyStore.addAll(it)
            }
        }

        // Duplicates are dropped by exact text before decoding, and entries that fail to parse as
        // PEM are skipped.
        keyStore.distinct().mapNotNull {
            runCatching { it.decodeCertificatePem() }.getOrNull()
        }.forEach {
            clientBuilder.addTrustedCertificate(it)
        }

        certificates = clientBuilder.build()
    }

    fun getSslSocketFactory(): SSLSocketFactory {
        return certificates.sslSocketFactory()
    }

    fun getTrustManager(): X509TrustManager {
        return certificates.trustManager
    }
}
