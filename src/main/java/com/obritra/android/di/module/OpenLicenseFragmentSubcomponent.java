/*
 * Declares the Dagger injector that fills an OpenLicenseFragment's injected members through
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.OpenLicenseFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface OpenLicenseFragmentSubcomponent extends AndroidInjector<OpenLicenseFragment> {
    /**
     * The factory to construct OpenLicenseFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<OpenLicenseFragment> {
    }
}
