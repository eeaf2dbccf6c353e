/*
 * Dagger subcomponent that fills injected members of a CreateSmartOTPFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.login.CreateSmartOTPFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CreateSmartOTPFragmentSubcomponent
        extends AndroidInjector<CreateSmartOTPFragment> {

    /**
     * Each create call yields an injector for the one fragment it receives.
     */
    @Subcomponent.Factory
    interface CreateSmartOTPFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<CreateSmartOTPFragment> {

    }
}
