/*
 * Dagger subcomponent that fills injected fields of an UpdateCertBroadcastReceiver.
 */
package com.obritra.android.di.module;

import com.obritra.android.platform.receiver.UpdateCertBroadcastReceiver;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UpdateCertBroadcastReceiverSubcomponent extends AndroidInjector<UpdateCertBroadcastReceiver> {

    /**
     * create takes the receiver and returns an injector for that instance only.
     */
    @Subcomponent.Factory
    interface UpdateCertBroadcastReceiverSubcomponentBuilder extends AndroidInjector.Factory<UpdateCertBroadcastReceiver> {

    }
}
