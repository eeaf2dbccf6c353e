/*
 * Dagger subcomponent that injects the members of a UserAndDeviceInfoFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.request.UserAndDeviceInfoFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UserAndDeviceInfoFragmentSubcomponent extends AndroidInjector<UserAndDeviceInfoFragment> {

    /**
     * The factory's create returns an injector serving the single fragment supplied.
     */
    @Subcomponent.Factory
    interface UserAndDeviceInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<UserAndDeviceInfoFragment> {

    }
}
