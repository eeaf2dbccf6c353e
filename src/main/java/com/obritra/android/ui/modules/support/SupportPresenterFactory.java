package com.obritra.android.ui.modules.support;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.SupportRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class SupportPresenterFactory implements d_2<SupportActivityViewModel> {
  private final k.a.a<SupportRepository> ticketProvider;

  private final k.a.a<AppPreferences> preferencesProvider;

  private final k.a.a<f_2> analyticsProvider;

  public SupportPresenterFactory(k.a.a<SupportRepository> ticketProvider,
      k.a.a<AppPreferences> preferencesProvider,
      k.a.a<f_2> analyticsProvider) {
    this.ticketProvider = ticketProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SupportPresenterFactory create(k.a.a<SupportRepository> ticketProvider,
      k.a.a<AppPreferences> preferencesProvider,
      k.a.a<f_2> analyticsProvider) {
    return new SupportPresenterFactory(ticketProvider, preferencesProvider, analyticsProvider);
  }

  public static SupportActivityViewModel newInstance(SupportRepository ticket,
      AppPreferences preferences) {
    return new SupportActivityViewModel(ticket, preferences);
  }

  @Override
  public SupportActivityViewModel get() {
    SupportActivityViewModel instance = newInstance(ticketProvider.get(), preferencesProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
