package com.obritra.android.ui.modules.booking;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new BookingDetailsViewModel; nothing is cached between calls.
 */
public final class BookingFactory implements d_2<BookingDetailsViewModel> {
  private final k.a.a<WarrantyBookingRepository> dataProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingFactory(k.a.a<WarrantyBookingRepository> dataProvider, k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingFactory create(k.a.a<WarrantyBookingRepository> dataProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingFactory(dataProvider, schedulerProvider);
  }

  public static BookingDetailsViewModel newInstance(WarrantyBookingRepository dataRepository) {
    return new BookingDetailsViewModel(dataRepository);
  }

  @Override
  public BookingDetailsViewModel get() {
    BookingDetailsViewModel instance = newInstance(dataProvider.get());
    // Set only after the constructor returns, so constructor code cannot rely on the dispatcher
    // factory.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
