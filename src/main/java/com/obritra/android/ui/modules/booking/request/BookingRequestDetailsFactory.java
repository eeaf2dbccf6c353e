/*
 * Creates DefectGroupViewModel instances for Dagger from an ErrorRepository and AppPreferences,
 * resolved from stored providers on each get call. Construction goes through newInstance. The
 * result is then handed with a Gson from schedulerProvider to
 * MembersInjectors.injectDispatcherFactory before being returned.
 */
package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.ErrorRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingRequestDetailsFactory implements Factory<DefectGroupViewModel> {
  private final javax.inject.Provider<ErrorRepository> requestProvider;

  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingRequestDetailsFactory(javax.inject.Provider<ErrorRepository> requestProvider,
      javax.inject.Provider<AppPreferences> dataProvider, javax.inject.Provider<Gson> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestDetailsFactory create(javax.inject.Provider<ErrorRepository> requestProvider,
      javax.inject.Provider<AppPreferences> dataProvider, javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingRequestDetailsFactory(requestProvider, dataProvider, schedulerProvider);
  }

  /**
   * The parameter order, error repository first and preferences second, must match the
   * DefectGroupViewModel constructor. The two types differ, so a swap would fail to compile.
   */
  public static DefectGroupViewModel newInstance(ErrorRepository requestRepository,
      AppPreferences dataRepository) {
    return new DefectGroupViewModel(requestRepository, dataRepository);
  }

  @Override
  public DefectGroupViewModel get() {
    // A new view model is built on every call, since newInstance always invokes the constructor.
    DefectGroupViewModel instance = newInstance(requestProvider.get(), dataProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
