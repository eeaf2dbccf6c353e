/*
 * Declares the Dagger injector that fills a ProductGroupFragment's injected members by calling the
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.ProductGroupFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface ProductGroupFragmentSubcomponent extends AndroidInjector<ProductGroupFragment> {
    /**
     * The factory to construct ProductGroupFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<ProductGroupFragment> {
    }
}
