package com.obritra.android.di.module

import java.net.URI

/**
 * The one setting for where the server is: the JVM system property "obritra.server" (for example
 * http://127.0.0.1:8080). When it is set, it takes the place of the scheme and host of every server
 * URL the app names; when it is not, each URL stays as written.
 */
object ServerSetting {
    const val PROPERTY = "obritra.server"

    fun url(url: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        val uri = URI(url)
        return server + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
