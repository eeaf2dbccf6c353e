/*
 * Dagger subcomponent that fills injected members of a ViewNotificationFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.notification.ViewNotificationFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ViewNotificationFragmentSubcomponent extends AndroidInjector<ViewNotificationFragment> {

    /**
     * create takes the fragment and produces the injector tied to it.
     */
    @Subcomponent.Factory
    interface ViewNotificationFragmentSubcomponentBuilder extends AndroidInjector.Factory<ViewNotificationFragment> {

    }
}
