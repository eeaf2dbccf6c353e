/*
 * Supplies Dagger with CareServiceViewModel objects built from a CareRepository and a
 * WarrantyBookingRepository. On each get both providers are resolved and newInstance runs the
 * constructor. The new object is then passed with a Gson from schedulerProvider to
 * MembersInjectors.injectDispatcherFactory, a step that depends on construction having finished.
 */
package com.obritra.android.ui.modules.booking.request;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.CareRepository;
import com.obritra.android.repository.WarrantyBookingRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BookingRequestPresenterFactory implements Factory<CareServiceViewModel> {
  private final javax.inject.Provider<CareRepository> requestProvider;

  private final javax.inject.Provider<WarrantyBookingRepository> repositoryProvider;

  /**
   * Supplies a Gson that is never given to the constructor, only to the MembersInjectors call
   * after construction.
   */
  private final javax.inject.Provider<Gson> schedulerProvider;

  public BookingRequestPresenterFactory(javax.inject.Provider<CareRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BookingRequestPresenterFactory create(javax.inject.Provider<CareRepository> requestProvider,
      javax.inject.Provider<WarrantyBookingRepository> repositoryProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new BookingRequestPresenterFactory(requestProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Its second parameter, named repositoryProvider, holds a resolved WarrantyBookingRepository
   * rather than a provider.
   */
  public static CareServiceViewModel newInstance(CareRepository requestRepository,
      WarrantyBookingRepository repositoryProvider) {
    return new CareServiceViewModel(requestRepository, repositoryProvider);
  }

  @Override
  public CareServiceViewModel get() {
    CareServiceViewModel instance = newInstance(requestProvider.get(), repositoryProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
