/*
 * Declares the Dagger injector that fills an AppFirebaseMessagingService's injected members by
 * calling the inherited inject(service).
 */
package com.obritra.android.di.module;

import com.obritra.android.platform.firebase.AppFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(service) yields this injector.
 */
public interface AppFirebaseMessagingServiceSubcomponent extends AndroidInjector<AppFirebaseMessagingService> {
    /**
     * The factory to construct AppFirebaseMessagingServiceSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<AppFirebaseMessagingService> {
    }
}
