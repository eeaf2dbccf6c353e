/*
 * Dagger subcomponent that injects the members of one AddProductActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.AddProductActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddProductActivitySubcomponent
        extends AndroidInjector<AddProductActivity> {

    /**
     * The factory produces an injector tied to the AddProductActivity given to create.
     */
    @Subcomponent.Factory
    interface AddProductActivitySubcomponentBuilder
            extends AndroidInjector.Factory<AddProductActivity> {

    }
}
