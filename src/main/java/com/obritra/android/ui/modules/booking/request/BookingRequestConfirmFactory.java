/*
 * Produces UserAndDeviceInfoViewModel objects for Dagger from an AuthRepository and a
 * WarrantyBookingRepository. get resolves both providers on every call and builds the view model
 * through the static newInstance. It then passes the object, together with a Gson from
 * schedulerProvider, to MembersInjectors.injectDispatcherFactory, so each returned object has had
 * both constructor and member injection.
 */
package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.AuthRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingRequestConfirmFactory implements Factory<UserAndDeviceInfoViewModel> {
  private final javax.inject.Provider<AuthRepository> requestProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingRequestConfirmFactory(javax.inject.Provider<AuthRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestConfirmFactory create(javax.inject.Provider<AuthRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingRequestConfirmFactory(requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * The second parameter is named repositoryProvider but receives an already resolved repository,
   * not a provider.
   */
  public static UserAndDeviceInfoViewModel newInstance(
      AuthRepository requestRepository, WarrantyBookingRepository repositoryProvider) {
    return new UserAndDeviceInfoViewModel(requestRepository, repositoryProvider);
  }

  @Override
  public UserAndDeviceInfoViewModel get() {
    UserAndDeviceInfoViewModel instance = newInstance(requestProvider.get(), repositoryProvider.get());
    // Runs after construction because member injection needs an existing instance. Skipping it
    // would return an object without whatever injectDispatcherFactory assigns.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
