/*
 * Creates SupportActivityViewModel instances from a SupportRepository and AppPreferences. get then
 * passes each new instance, with a Gson, to MembersInjectors.inject before returning it.
 */
package com.obritra.android.ui.modules.support;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.SupportRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SupportPresenterFactory implements Factory<SupportActivityViewModel> {
  /**
   * Provides the SupportRepository that becomes the first constructor argument.
   */
  private final javax.inject.Provider<SupportRepository> ticketProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public SupportPresenterFactory(javax.inject.Provider<SupportRepository> ticketProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.ticketProvider = ticketProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SupportPresenterFactory create(javax.inject.Provider<SupportRepository> ticketProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new SupportPresenterFactory(ticketProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Takes only the two constructor dependencies; an object built directly here has not been passed
   * to MembersInjectors.inject.
   */
  public static SupportActivityViewModel newInstance(SupportRepository ticket,
      AppPreferences preferences) {
    return new SupportActivityViewModel(ticket, preferences);
  }

  @Override
  public SupportActivityViewModel get() {
    // Repository first, preferences second, matching the parameter order of newInstance.
    SupportActivityViewModel instance = newInstance(ticketProvider.get(), preferencesProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
