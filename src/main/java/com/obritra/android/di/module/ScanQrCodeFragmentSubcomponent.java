/*
 * Declares the Dagger injector that fills a ScanQrCodeFragment's injected members by calling the
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.product.fragment.ScanQrCodeFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface ScanQrCodeFragmentSubcomponent extends AndroidInjector<ScanQrCodeFragment> {
    /**
     * The factory to construct ScanQrCodeFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<ScanQrCodeFragment> {
    }
}
