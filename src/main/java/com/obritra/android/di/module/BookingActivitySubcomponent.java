/*
 * Dagger subcomponent that injects the dependencies of one BookingActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.BookingActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BookingActivitySubcomponent extends AndroidInjector<BookingActivity> {

    /**
     * create binds the factory's injector to the BookingActivity passed in.
     */
    @Subcomponent.Factory
    interface BookingActivitySubcomponentBuilder extends AndroidInjector.Factory<BookingActivity> {

    }
}
