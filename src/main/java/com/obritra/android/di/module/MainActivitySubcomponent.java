/*
 * Dagger subcomponent that fills injected members of MainActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.MainActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    /**
     * create binds the returned injector to the activity passed in.
     */
    @Subcomponent.Factory
    interface MainActivitySubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {

    }
}
