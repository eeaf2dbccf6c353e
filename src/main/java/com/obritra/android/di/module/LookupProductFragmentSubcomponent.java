/*
 * Declares the Dagger injector that fills a LookupProductFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.LookupProductFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface LookupProductFragmentSubcomponent extends AndroidInjector<LookupProductFragment> {
    /**
     * The factory to construct LookupProductFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<LookupProductFragment> {
    }
}
