/*
 * Dagger subcomponent that performs member injection on a ProductInfoFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.info.ProductInfoFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductInfoFragmentSubcomponent extends AndroidInjector<ProductInfoFragment>  {

    /**
     * create binds the returned injector to the ProductInfoFragment passed in.
     */
    @Subcomponent.Factory
    interface ProductInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<ProductInfoFragment> {

    }
}
