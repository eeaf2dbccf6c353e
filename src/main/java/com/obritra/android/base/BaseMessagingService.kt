/*
 * Injects dependencies in onCreate before the superclass setup, so injected fields are ready
 * before messages arrive.
 */
package com.obritra.android.base

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
abstract class BaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

}
