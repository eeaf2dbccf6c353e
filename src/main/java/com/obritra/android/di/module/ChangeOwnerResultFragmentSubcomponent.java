/*
 * Dagger subcomponent that injects fields into a ChangeOwnerResultFragment instance.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.info.ChangeOwnerResultFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ChangeOwnerResultFragmentSubcomponent extends AndroidInjector<ChangeOwnerResultFragment> {

    /**
     * create returns an injector bound to the ChangeOwnerResultFragment given.
     */
    @Subcomponent.Factory
    interface ChangeOwnerResultFragmentSubcomponentBuilder extends AndroidInjector.Factory<ChangeOwnerResultFragment> {

    }
}
