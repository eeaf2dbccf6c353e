/*
 * Dagger subcomponent that injects the members of a SupportActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.support.SupportActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SupportActivitySubcomponent extends AndroidInjector<SupportActivity> {

    /**
     * create yields an injector tied to the SupportActivity given.
     */
    @Subcomponent.Factory
    interface SupportActivitySubcomponentBuilder extends AndroidInjector.Factory<SupportActivity> {

    }
}
