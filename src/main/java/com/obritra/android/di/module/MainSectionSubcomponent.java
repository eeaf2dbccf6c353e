/*
 * Dagger subcomponent that injects a HomeFragment, despite its section-style name.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.home.HomeFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MainSectionSubcomponent extends AndroidInjector<HomeFragment> {

    /**
     * Factory whose create takes a HomeFragment and returns its injector.
     */
    @Subcomponent.Factory
    interface MainSectionSubcomponentBuilder extends AndroidInjector.Factory<HomeFragment> {

    }
}
