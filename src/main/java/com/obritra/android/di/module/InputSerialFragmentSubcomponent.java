/*
 * Dagger subcomponent that injects the dependencies of an InputSerialFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.InputSerialFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface InputSerialFragmentSubcomponent  extends AndroidInjector<InputSerialFragment> {

    /**
     * create takes the fragment and produces the injector serving that instance alone.
     */
    @Subcomponent.Factory
    interface InputSerialFragmentSubcomponentBuilder extends AndroidInjector.Factory<InputSerialFragment> {

    }

}
