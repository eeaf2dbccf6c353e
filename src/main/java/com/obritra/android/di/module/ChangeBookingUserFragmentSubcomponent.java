/*
 * Dagger subcomponent that fills the injected members of a ChangeBookingUserFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.multipurpose.ChangeBookingUserFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ChangeBookingUserFragmentSubcomponent
        extends AndroidInjector<ChangeBookingUserFragment> {

    /**
     * The factory's create takes the fragment and yields an injector scoped to it.
     */
    @Subcomponent.Factory
    interface ChangeBookingUserFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<ChangeBookingUserFragment> {

    }
}
