/*
 * Declares the Dagger injector that fills a BookingConfirmationFragment's injected members through
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.request.BookingConfirmationFragment;
import dagger.android.AndroidInjector;

public interface BookingConfirmationFragmentSubcomponent extends AndroidInjector<BookingConfirmationFragment> {
    /**
     * Its create(fragment) returns the injector for that one instance.
     */
    interface Builder extends AndroidInjector.Factory<BookingConfirmationFragment> {
    }
}
