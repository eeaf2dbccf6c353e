/*
 * Dagger subcomponent that fills injected members of a SmartPhoneInfoFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.SmartPhoneInfoFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SmartPhoneInfoFragmentSubcomponent extends AndroidInjector<SmartPhoneInfoFragment> {

    /**
     * create takes the fragment instance and returns the injector serving it.
     */
    @Subcomponent.Factory
    interface SmartPhoneInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<SmartPhoneInfoFragment> {

    }
}
