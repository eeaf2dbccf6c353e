/*
 * Dagger subcomponent that injects the members of a DefectGroupFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.request.DefectGroupFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DefectGroupFragmentSubcomponent extends AndroidInjector<DefectGroupFragment> {

    /**
     * create binds the returned injector to the DefectGroupFragment passed in.
     */
    @Subcomponent.Factory
    interface DefectGroupFragmentSubcomponentBuilder extends AndroidInjector.Factory<DefectGroupFragment> {

    }
}
