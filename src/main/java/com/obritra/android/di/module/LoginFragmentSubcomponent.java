/*
 * Dagger subcomponent that injects the members of a LoginFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.login.LoginFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

    /**
     * create yields an injector for the single LoginFragment it receives.
     */
    @Subcomponent.Factory
    interface LoginFragmentSubcomponentBuilder extends AndroidInjector.Factory<LoginFragment> {

    }
}
