/*
 * Declares the Dagger injector that fills a BookingDetailsFragment's injected members via
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.BookingDetailsFragment;
import dagger.android.AndroidInjector;

public interface BookingDetailsFragmentSubcomponent extends AndroidInjector<BookingDetailsFragment> {
    /**
     * Its create(fragment) returns the injector for that instance.
     */
    interface Builder extends AndroidInjector.Factory<BookingDetailsFragment> {
    }
}
