/*
 * Declares the Dagger injector that fills a BookingInfoFragment's injected members via inherited
 * inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.BookingInfoFragment;
import dagger.android.AndroidInjector;

public interface BookingInfoFragmentSubcomponent extends AndroidInjector<BookingInfoFragment> {
    /**
     * Its create(fragment) returns the injector for that instance.
     */
    interface Builder extends AndroidInjector.Factory<BookingInfoFragment> {
    }
}
