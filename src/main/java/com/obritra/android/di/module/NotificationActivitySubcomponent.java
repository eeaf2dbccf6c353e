/*
 * Dagger subcomponent that injects the dependencies of a NotificationActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.notification.NotificationActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationActivitySubcomponent extends AndroidInjector<NotificationActivity> {

    /**
     * create takes the activity and returns an injector bound to that instance.
     */
    @Subcomponent.Factory
    interface NotificationActivitySubcomponentBuilder extends AndroidInjector.Factory<NotificationActivity> {

    }
}
