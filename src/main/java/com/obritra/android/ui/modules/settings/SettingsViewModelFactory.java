/*
 * Supplies OpenLicenseViewModel instances, which need the Application, AppPreferences and a
 * TcpRepository at construction. get fetches those three from its providers and builds the object
 * through newInstance. It then passes the object, with a Gson from the last provider, to
 * MembersInjectors.inject. create and newInstance expose the factory's construction and the view
 * model's construction separately as static calls.
 */
package com.obritra.android.ui.modules.settings;

import android.app.Application;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.TcpRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory<OpenLicenseViewModel> {
  /**
   * Supplies the Application object itself as the first constructor argument.
   */
  private final javax.inject.Provider<Application> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<TcpRepository> settingsServiceProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public SettingsViewModelFactory(javax.inject.Provider<Application> contextProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<TcpRepository> settingsServiceProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsViewModelFactory create(javax.inject.Provider<Application> contextProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<TcpRepository> settingsServiceProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new SettingsViewModelFactory(contextProvider, preferencesProvider, settingsServiceProvider, analyticsProvider);
  }

  public static OpenLicenseViewModel newInstance(Application context, AppPreferences preferences,
      TcpRepository settingsService) {
    return new OpenLicenseViewModel(context, preferences, settingsService);
  }

  @Override
  public OpenLicenseViewModel get() {
    // The Gson provider is read only after the constructor returns, so the object is fully built
    // before MembersInjectors.inject receives it.
    OpenLicenseViewModel instance = newInstance(contextProvider.get(), preferencesProvider.get(), settingsServiceProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
