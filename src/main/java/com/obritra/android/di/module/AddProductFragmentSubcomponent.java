/*
 * Declares the Dagger injector that fills an AddProductFragment's injected members through
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.fragment.AddProductFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface AddProductFragmentSubcomponent extends AndroidInjector<AddProductFragment> {
    /**
     * The factory to construct AddProductFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<AddProductFragment> {
    }
}
