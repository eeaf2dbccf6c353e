/*
 * Creates SelectCountryViewModel instances for Dagger from a single AuthRepository. get resolves
 * the repository provider and constructs through newInstance. It then passes the object with a
 * Gson from schedulerProvider to MembersInjectors.injectDispatcherFactory before returning it.
 */
package com.obritra.android.ui.modules.country;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.AuthRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class CountryFactory implements Factory<SelectCountryViewModel> {
  private final javax.inject.Provider<AuthRepository> requestProvider;

  private final javax.inject.Provider<Gson> schedulerProvider;

  public CountryFactory(javax.inject.Provider<AuthRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CountryFactory create(javax.inject.Provider<AuthRepository> requestProvider,
      javax.inject.Provider<Gson> schedulerProvider) {
    return new CountryFactory(requestProvider, schedulerProvider);
  }

  /**
   * Needs only the repository; the Gson dependency is applied afterwards in get, not through the
   * constructor.
   */
  public static SelectCountryViewModel newInstance(AuthRepository requestRepository) {
    return new SelectCountryViewModel(requestRepository);
  }

  @Override
  public SelectCountryViewModel get() {
    SelectCountryViewModel instance = newInstance(requestProvider.get());
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
