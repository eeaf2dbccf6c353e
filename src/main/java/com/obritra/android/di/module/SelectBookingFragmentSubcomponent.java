/*
 * Declares the Dagger injector that fills a SelectBookingFragment's injected members by calling
 * the inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.request.SelectBookingFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface SelectBookingFragmentSubcomponent extends AndroidInjector<SelectBookingFragment> {
    /**
     * The factory to construct SelectBookingFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<SelectBookingFragment> {
    }
}
