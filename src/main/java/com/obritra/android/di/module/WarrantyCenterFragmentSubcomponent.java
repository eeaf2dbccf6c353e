/*
 * Dagger subcomponent that performs member injection on a WarrantyCenterFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.vcs.WarrantyCenterFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WarrantyCenterFragmentSubcomponent extends AndroidInjector<WarrantyCenterFragment> {
    /**
     * The factory yields one injector per WarrantyCenterFragment passed to create.
     */
    @Subcomponent.Factory
    interface WarrantyCenterFragmentSubcomponentBuilder extends AndroidInjector.Factory<WarrantyCenterFragment> {

    }
}
