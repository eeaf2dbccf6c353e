/*
 * Dagger subcomponent that injects the members of a SettingsFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.fragment.SettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    /**
     * create binds the returned injector to the SettingsFragment given.
     */
    @Subcomponent.Factory
    interface SettingsFragmentSubcomponentBuilder extends AndroidInjector.Factory<SettingsFragment> {

    }
}
