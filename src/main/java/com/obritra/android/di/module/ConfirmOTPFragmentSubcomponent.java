/*
 * Dagger subcomponent performing member injection for a ConfirmOTPFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.login.ConfirmOTPFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ConfirmOTPFragmentSubcomponent
        extends AndroidInjector<ConfirmOTPFragment> {

    /**
     * The factory builds one injector per ConfirmOTPFragment passed to create.
     */
    @Subcomponent.Factory
    interface ConfirmOTPFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<ConfirmOTPFragment> {

    }
}
