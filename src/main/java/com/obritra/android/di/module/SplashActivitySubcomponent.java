/*
 * Dagger subcomponent that performs member injection on a SplashActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.vsmartwarranty.activities.SplashActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    /**
     * The factory returns an injector bound to the SplashActivity passed in.
     */
    @Subcomponent.Factory
    interface SplashActivitySubcomponentBuilder extends AndroidInjector.Factory<SplashActivity> {

    }
}
