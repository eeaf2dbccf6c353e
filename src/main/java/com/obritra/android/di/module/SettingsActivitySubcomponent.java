/*
 * Dagger subcomponent that performs member injection on a SettingsActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.SettingsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {

    /**
     * The factory yields one injector per SettingsActivity passed to create.
     */
    @Subcomponent.Factory
    interface SettingsActivitySubcomponentBuilder extends AndroidInjector.Factory<SettingsActivity> {

    }
}
