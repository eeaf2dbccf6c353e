/*
 * Declares the Dagger injector that fills a SelectCountryFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.SelectCountryFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface SelectCountryFragmentSubcomponent extends AndroidInjector<SelectCountryFragment> {
    /**
     * The factory to construct SelectCountryFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<SelectCountryFragment> {
    }
}
