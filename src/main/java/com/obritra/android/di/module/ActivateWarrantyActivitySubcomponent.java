/*
 * Dagger subcomponent that performs member injection on an ActivateWarrantyActivity instance.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.activate.ActivateWarrantyActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ActivateWarrantyActivitySubcomponent
        extends AndroidInjector<ActivateWarrantyActivity> {

    /**
     * The factory's create takes the activity and returns an injector for that instance only.
     */
    @Subcomponent.Factory
    interface ActivateWarrantyActivitySubcomponentBuilder
            extends AndroidInjector.Factory<ActivateWarrantyActivity> {

    }
}
