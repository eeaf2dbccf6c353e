/*
 * Dagger subcomponent that performs member injection on a BookingListFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.booking.BookingListFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BookingListFragmentSubcomponent extends AndroidInjector<BookingListFragment> {

    /**
     * Each create call returns an injector for the single fragment it receives.
     */
    @Subcomponent.Factory
    interface BookingListFragmentSubcomponentBuilder extends AndroidInjector.Factory<BookingListFragment> {

    }
}
