/*
 * Dagger subcomponent that fills injected fields of an ActiveWarrantyBroadcastReceiver.
 */
package com.obritra.android.di.module;

import com.obritra.android.platform.receiver.ActiveWarrantyBroadcastReceiver;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ActiveWarrantyBroadcastReceiverSubcomponent extends
        AndroidInjector<ActiveWarrantyBroadcastReceiver> {
    /**
     * create receives the receiver instance and builds the AndroidInjector that injects it.
     */
    @Subcomponent.Factory
    interface ActiveWarrantyBroadcastReceiverSubcomponentBuilder extends
            AndroidInjector.Factory<ActiveWarrantyBroadcastReceiver> {

    }
}
