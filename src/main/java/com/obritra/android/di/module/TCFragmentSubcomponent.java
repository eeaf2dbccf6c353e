/*
 * Dagger subcomponent that injects the dependencies of a TCFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.TCFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TCFragmentSubcomponent
        extends AndroidInjector<TCFragment> {

    /**
     * create binds the returned injector to the TCFragment passed in.
     */
    @Subcomponent.Factory
    interface TCFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<TCFragment> {

    }
}
