/*
 * Dagger subcomponent whose injection target is NotificationDetailFragment, not an item class.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.notification.NotificationDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationItemSubcomponent extends AndroidInjector<NotificationDetailFragment> {

    /**
     * create receives a NotificationDetailFragment and yields the injector for it.
     */
    @Subcomponent.Factory
    interface NotificationItemSubcomponentBuilder extends AndroidInjector.Factory<NotificationDetailFragment> {

    }
}
