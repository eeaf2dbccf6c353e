/*
 * Declares the Dagger injector that fills a TCActivity's injected members through inherited
 * inject(activity).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.policy.TCActivity;
import dagger.android.AndroidInjector;

/**
 * Adds no methods; the nested factory's create(activity) yields this injector.
 */
public interface TCActivitySubcomponent extends AndroidInjector<TCActivity> {
    /**
     * The factory to construct TCActivitySubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<TCActivity> {
    }
}
