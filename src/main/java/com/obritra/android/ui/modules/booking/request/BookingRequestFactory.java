package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.WarrantyBookingRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new BookingConfirmationViewModel; each of the three providers is read once
 * per call.
 */
public final class BookingRequestFactory implements d_2<BookingConfirmationViewModel> {
  private final k.a.a<AppPreferences> dataProvider;

  private final k.a.a<WarrantyBookingRepository> repositoryProvider;

  private final k.a.a<f_2> schedulerProvider;

  public BookingRequestFactory(k.a.a<AppPreferences> dataProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestFactory create(k.a.a<AppPreferences> dataProvider,
      k.a.a<WarrantyBookingRepository> repositoryProvider,
      k.a.a<f_2> schedulerProvider) {
    return new BookingRequestFactory(dataProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Callers using this directly get no dispatcher factory and must inject it themselves, as get()
   * does.
   */
  public static BookingConfirmationViewModel newInstance(AppPreferences dataRepository,
      WarrantyBookingRepository requestRepository) {
    return new BookingConfirmationViewModel(dataRepository, requestRepository);
  }

  @Override
  public BookingConfirmationViewModel get() {
    BookingConfirmationViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get());
    // Runs after the constructor, so constructor code cannot depend on the injected field.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
