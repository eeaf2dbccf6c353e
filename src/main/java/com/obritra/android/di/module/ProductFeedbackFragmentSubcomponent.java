/*
 * Declares the Dagger injector that fills a ProductFeedbackFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.feedback.ProductFeedbackFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface ProductFeedbackFragmentSubcomponent extends AndroidInjector<ProductFeedbackFragment> {
    /**
     * The factory to construct ProductFeedbackFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<ProductFeedbackFragment> {
    }
}
