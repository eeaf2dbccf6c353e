/*
 * Declares the Dagger injector that fills an AdvanceLogReportFragment's injected members by
 * calling the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.AdvanceLogReportFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface AdvanceLogReportFragmentSubcomponent extends AndroidInjector<AdvanceLogReportFragment> {
    /**
     * The factory to construct AdvanceLogReportFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<AdvanceLogReportFragment> {
    }
}
