/*
 * Dagger subcomponent whose inject method fills the injectable members of an AccountActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.login.AccountActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {

    /**
     * Calling create with an AccountActivity yields an injector bound to that one activity.
     */
    @Subcomponent.Factory
    interface AccountActivitySubcomponentBuilder extends AndroidInjector.Factory<AccountActivity> {

    }
}
