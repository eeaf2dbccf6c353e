/*
 * Builds a BookingDetailsViewModel for Dagger. get constructs it from a WarrantyBookingRepository,
 * then passes it with a Gson from schedulerProvider to MembersInjectors.injectDispatcherFactory.
 * Constructor injection must come first, since the member step needs the finished instance.
 */
package com.obritra.android.ui.modules.booking;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingFactory implements Factory<BookingDetailsViewModel> {
  private final javax.inject.Provider<WarrantyBookingRepository> dataProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingFactory(javax.inject.Provider<WarrantyBookingRepository> dataProvider, javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingFactory create(javax.inject.Provider<WarrantyBookingRepository> dataProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingFactory(dataProvider, schedulerProvider);
  }

  /**
   * Only runs the constructor, so a caller that uses it directly skips the MembersInjectors step
   * that get performs.
   */
  public static BookingDetailsViewModel newInstance(WarrantyBookingRepository dataRepository) {
    return new BookingDetailsViewModel(dataRepository);
  }

  @Override
  public BookingDetailsViewModel get() {
    // Each call to get builds a new view model, because newInstance always invokes the
    // constructor.
    BookingDetailsViewModel instance = newInstance(dataProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
