/*
 * Dagger subcomponent that injects the dependencies of a WarrantyPolicyFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.policy.WarrantyPolicyFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WarrantyPolicyFragmentSubcomponent extends  AndroidInjector<WarrantyPolicyFragment> {

    /**
     * create binds the returned injector to the WarrantyPolicyFragment given.
     */
    @Subcomponent.Factory
    interface WarrantyPolicyFragmentSubcomponentBuilder extends AndroidInjector.Factory<WarrantyPolicyFragment> {

    }

}
