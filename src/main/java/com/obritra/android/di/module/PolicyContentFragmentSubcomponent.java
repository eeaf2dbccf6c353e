/*
 * Declares the Dagger injector that fills a PolicyContentFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.policy.PolicyContentFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface PolicyContentFragmentSubcomponent extends AndroidInjector<PolicyContentFragment> {
    /**
     * The factory to construct PolicyContentFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<PolicyContentFragment> {
    }
}
