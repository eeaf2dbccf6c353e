/*
 * Dagger subcomponent that injects the members of a ProductActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.ProductActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductActivitySubcomponent
        extends AndroidInjector<ProductActivity> {

    /**
     * The factory's create returns an injector for the given ProductActivity only.
     */
    @Subcomponent.Factory
    interface ProductActivitySubcomponentBuilder
            extends AndroidInjector.Factory<ProductActivity> {

    }
}
