package com.obritra.android.ui.modules.settings;

import android.app.Application;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.TcpRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class SettingsViewModelFactory implements d_2<OpenLicenseViewModel> {
  private final k.a.a<Application> contextProvider;

  private final k.a.a<AppPreferences> preferencesProvider;

  private final k.a.a<TcpRepository> settingsServiceProvider;

  private final k.a.a<f_2> analyticsProvider;

  public SettingsViewModelFactory(k.a.a<Application> contextProvider,
      k.a.a<AppPreferences> preferencesProvider, k.a.a<TcpRepository> settingsServiceProvider,
      k.a.a<f_2> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsViewModelFactory create(k.a.a<Application> contextProvider,
      k.a.a<AppPreferences> preferencesProvider,
      k.a.a<TcpRepository> settingsServiceProvider,
      k.a.a<f_2> analyticsProvider) {
    return new SettingsViewModelFactory(contextProvider, preferencesProvider, settingsServiceProvider, analyticsProvider);
  }

  public static OpenLicenseViewModel newInstance(Application context, AppPreferences preferences,
      TcpRepository settingsService) {
    return new OpenLicenseViewModel(context, preferences, settingsService);
  }

  @Override
  public OpenLicenseViewModel get() {
    OpenLicenseViewModel instance = newInstance(contextProvider.get(), preferencesProvider.get(), settingsServiceProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
