/*
 * Retrofit converter factory that gives every request body and every non-String response to a Gson
 * converter, and returns String responses as raw text. Retrofit asks the factory for a converter
 * for each declared type. The delegate can be passed in, and by default it is built from the given
 * Gson.
 */
package com.obritra.android.di.module

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// String responses are returned as the raw body text; every other type goes through the Gson converter.
internal class StringConverterFactory constructor(
    gson: Gson,
    creator: GsonConverterFactory = GsonConverterFactory.create(gson)
): Converter.Factory() {
    private val delegate: GsonConverterFactory = creator

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Requests always go through Gson, so a String parameter is sent as a quoted JSON string
        // literal.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
    
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null on an OutOfMemoryError tells Retrofit that this factory cannot handle the
        // type, so Retrofit tries the next one.
        return try {
            // Only the exact String class matches here. For example, List<String> is a
            // parameterized type and goes to Gson.
            if (type == String::class.java) {
                StringResponseConverter()
            } else {
                delegate.responseBodyConverter(type, annotations, retrofit)
            }
        } catch (error: OutOfMemoryError) {
            null
        }
    }

    private class StringResponseConverter: Converter<ResponseBody, String> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): String? {
            return value.string()
        }

    }
}
