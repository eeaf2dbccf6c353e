/*
 * Builds BookingConfirmationViewModel instances for Dagger. The constructor receives
 * AppPreferences and a WarrantyBookingRepository, taken fresh from their providers in get.
 * Afterwards the object and a Gson from schedulerProvider go to
 * MembersInjectors.injectDispatcherFactory, so the returned instance has passed through both
 * steps.
 */
package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingRequestFactory implements Factory<BookingConfirmationViewModel> {
  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingRequestFactory(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Stores the three providers without calling them; nothing is resolved until get runs.
   */
  public static BookingRequestFactory create(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingRequestFactory(dataProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Performs only the constructor step. Callers using it directly must make the MembersInjectors
   * call themselves to match what get returns.
   */
  public static BookingConfirmationViewModel newInstance(AppPreferences dataRepository,
      WarrantyBookingRepository requestRepository) {
    return new BookingConfirmationViewModel(dataRepository, requestRepository);
  }

  @Override
  public BookingConfirmationViewModel get() {
    BookingConfirmationViewModel instance = newInstance(dataProvider.get(), repositoryProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
