/*
 * Declares the Dagger injector that fills an AboutUsFragment's injected members through inherited
 * inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.AboutUsFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
    /**
     * The factory to construct AboutUsFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<AboutUsFragment> {
    }
}
