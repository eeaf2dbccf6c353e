/*
 * Dagger subcomponent that fills injected members of a SelectCountryActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.country.SelectCountryActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectCountryActivitySubcomponent extends AndroidInjector<SelectCountryActivity> {

    /**
     * create takes the activity and returns an injector for that instance alone.
     */
    @Subcomponent.Factory
    interface SelectCountryActivitySubcomponentBuilder extends AndroidInjector.Factory<SelectCountryActivity> {

    }
}
