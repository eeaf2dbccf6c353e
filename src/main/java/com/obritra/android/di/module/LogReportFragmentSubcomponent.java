/*
 * Dagger subcomponent that performs member injection on a LogReportFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.LogReportFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LogReportFragmentSubcomponent extends AndroidInjector<LogReportFragment> {

    /**
     * The factory returns an injector bound to the LogReportFragment given.
     */
    @Subcomponent.Factory
    interface LogReportFragmentSubcomponentBuilder extends AndroidInjector.Factory<LogReportFragment> {

    }
}
