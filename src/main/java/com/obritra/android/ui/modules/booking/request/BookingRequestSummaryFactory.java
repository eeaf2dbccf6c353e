/*
 * Supplies DefectListViewModel instances to Dagger, built from AppPreferences, an ErrorRepository
 * and a WarrantyBookingRepository. get resolves the three providers in that order and passes the
 * values to newInstance, whose argument order follows the DefectListViewModel constructor. It then
 * hands the new object with a Gson from schedulerProvider to
 * MembersInjectors.injectDispatcherFactory. Providers are kept unresolved in final fields, so each
 * get call asks them again, and a fresh view model results every time.
 */
package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.ErrorRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingRequestSummaryFactory implements Factory<DefectListViewModel> {
  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<ErrorRepository> requestProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingRequestSummaryFactory(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ErrorRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.dataProvider = dataProvider;
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestSummaryFactory create(javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ErrorRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingRequestSummaryFactory(dataProvider, requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Performs construction only. Unlike get, it skips MembersInjectors.injectDispatcherFactory, so
   * the caller must make that call to obtain an equivalent object.
   */
  public static DefectListViewModel newInstance(AppPreferences dataRepository,
      ErrorRepository requestRequest, WarrantyBookingRepository requestRepository) {
    return new DefectListViewModel(dataRepository, requestRequest, requestRepository);
  }

  @Override
  public DefectListViewModel get() {
    DefectListViewModel instance = newInstance(dataProvider.get(), requestProvider.get(), repositoryProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
