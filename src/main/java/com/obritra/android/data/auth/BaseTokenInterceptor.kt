package com.obritra.android.data.auth

import com.obritra.android.data.preferences.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as "Authorization: Bearer <token>", the form TokenAuthenticator
 * compares against the stored token on a 401. A request goes out without the header while no
 * token is stored.
 */
open class BaseTokenInterceptor(private val pref: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = pref.getString("token").orEmpty()
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
