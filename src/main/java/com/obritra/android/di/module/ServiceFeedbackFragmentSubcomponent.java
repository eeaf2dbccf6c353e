/*
 * Declares the Dagger injector that fills a ServiceFeedbackFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.feedback.ServiceFeedbackFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface ServiceFeedbackFragmentSubcomponent extends AndroidInjector<ServiceFeedbackFragment> {
    /**
     * The factory to construct ServiceFeedbackFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<ServiceFeedbackFragment> {
    }
}
