/*
 * Dagger subcomponent performing member injection for a SupportFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.fragment.SupportFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SupportFragmentSubcomponent extends AndroidInjector<SupportFragment> {

    /**
     * The factory builds one injector per SupportFragment handed to create.
     */
    @Subcomponent.Factory
    interface SupportFragmentSubcomponentBuilder extends AndroidInjector.Factory<SupportFragment> {

    }
}
