/*
 * Dagger subcomponent that injects the dependencies of a SmartPhoneFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.SmartPhoneFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SmartPhoneFragmentSubcomponent extends AndroidInjector<SmartPhoneFragment> {

    /**
     * Each create call produces an injector for the one SmartPhoneFragment received.
     */
    @Subcomponent.Factory
    interface SmartPhoneFragmentSubcomponentBuilder extends AndroidInjector.Factory<SmartPhoneFragment> {

    }
}
