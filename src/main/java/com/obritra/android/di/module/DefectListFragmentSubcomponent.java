/*
 * Dagger subcomponent performing member injection on a DefectListFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.request.DefectListFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DefectListFragmentSubcomponent extends AndroidInjector<DefectListFragment> {

    /**
     * The factory yields one injector per DefectListFragment handed to create.
     */
    @Subcomponent.Factory
    interface DefectListFragmentSubcomponentBuilder extends AndroidInjector.Factory<DefectListFragment> {

    }
}
