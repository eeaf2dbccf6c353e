package com.obritra.android.data.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers that every API request carries: the API answers in JSON.
 */
class CommonHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
    }
}
