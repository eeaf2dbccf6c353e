package com.obritra.android.ui.modules.settings;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.AuthRepository;
import com.obritra.android.repository.NotificationRepository;
import com.obritra.android.repository.ProductRepository;

import f.c.c.f_2;

import g.d.d_2;

public final class SettingsPresenterFactory implements d_2<PersonalInfoViewModel> {
  private final k.a.a<AuthRepository> userProvider;

  private final k.a.a<NotificationRepository> profileProvider;

  private final k.a.a<ProductRepository> repositoryProvider;

  private final k.a.a<AppPreferences> preferencesProvider;

  private final k.a.a<f_2> analyticsProvider;

  public SettingsPresenterFactory(k.a.a<AuthRepository> userProvider,
      k.a.a<NotificationRepository> profileProvider,
      k.a.a<ProductRepository> repositoryProvider,
      k.a.a<AppPreferences> preferencesProvider,
      k.a.a<f_2> analyticsProvider) {
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsPresenterFactory create(k.a.a<AuthRepository> userProvider,
      k.a.a<NotificationRepository> profileProvider,
      k.a.a<ProductRepository> repositoryProvider,
      k.a.a<AppPreferences> preferencesProvider,
      k.a.a<f_2> analyticsProvider) {
    return new SettingsPresenterFactory(userProvider, profileProvider, repositoryProvider, preferencesProvider, analyticsProvider);
  }

  public static PersonalInfoViewModel newInstance(AuthRepository user,
      NotificationRepository profile, ProductRepository repository,
      AppPreferences preferences) {
    return new PersonalInfoViewModel(user, profile, repository, preferences);
  }

  @Override
  public PersonalInfoViewModel get() {
    PersonalInfoViewModel instance = newInstance(userProvider.get(), profileProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
