package com.obritra.android.ui.modules.country;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.repository.AuthRepository;

import f.c.c.f_2;

import g.d.d_2;

/**
 * Every get() builds a new SelectCountryViewModel from one AuthRepository.
 */
public final class CountryFactory implements d_2<SelectCountryViewModel> {
  private final k.a.a<AuthRepository> requestProvider;

  private final k.a.a<f_2> schedulerProvider;

  public CountryFactory(k.a.a<AuthRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CountryFactory create(k.a.a<AuthRepository> requestProvider,
      k.a.a<f_2> schedulerProvider) {
    return new CountryFactory(requestProvider, schedulerProvider);
  }

  public static SelectCountryViewModel newInstance(AuthRepository requestRepository) {
    return new SelectCountryViewModel(requestRepository);
  }

  @Override
  public SelectCountryViewModel get() {
    SelectCountryViewModel instance = newInstance(requestProvider.get());
    // Set after construction, so the constructor must not depend on the dispatcher factory.
    MembersInjectors.injectDispatcherFactory(instance, schedulerProvider.get());
    return instance;
  }
}
