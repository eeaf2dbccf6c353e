/*
 * Dagger subcomponent that injects the dependencies of a ConfirmSmartOtpFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.login.ConfirmSmartOtpFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ConfirmSmartOtpFragmentSubcomponent
        extends AndroidInjector<ConfirmSmartOtpFragment> {

    /**
     * create takes the fragment instance and returns the injector that serves it.
     */
    @Subcomponent.Factory
    interface ConfirmSmartOtpFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<ConfirmSmartOtpFragment> {

    }
}
