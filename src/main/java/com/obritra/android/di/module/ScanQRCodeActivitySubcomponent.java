/*
 * Dagger subcomponent that injects the dependencies of a ScanQRCodeActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.qrcode.ScanQRCodeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ScanQRCodeActivitySubcomponent extends AndroidInjector<ScanQRCodeActivity> {

    /**
     * Each create call yields an injector tied to the given activity.
     */
    @Subcomponent.Factory
    interface ScanQRCodeActivitySubcomponentBuilder extends AndroidInjector.Factory<ScanQRCodeActivity> {

    }
}
