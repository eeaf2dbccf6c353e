/*
 * Builds PersonalInfoViewModel objects for the dependency graph. Four providers supply the
 * constructor arguments in a fixed order: auth, notification, product, preferences. A fifth
 * provider supplies a Gson, which get passes with the finished instance to
 * MembersInjectors.inject. The static create and newInstance mirror the two constructors, so
 * callers can build either without going through get.
 */
package com.obritra.android.ui.modules.settings;

import com.obritra.android.base.MembersInjectors;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.AuthRepository;
import com.obritra.android.repository.NotificationRepository;
import com.obritra.android.repository.ProductRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SettingsPresenterFactory implements Factory<PersonalInfoViewModel> {
  private final javax.inject.Provider<AuthRepository> userProvider;

  /**
   * Supplies the NotificationRepository that fills the second constructor slot.
   */
  private final javax.inject.Provider<NotificationRepository> profileProvider;

  private final javax.inject.Provider<ProductRepository> repositoryProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<Gson> analyticsProvider;

  public SettingsPresenterFactory(javax.inject.Provider<AuthRepository> userProvider,
      javax.inject.Provider<NotificationRepository> profileProvider,
      javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsPresenterFactory create(javax.inject.Provider<AuthRepository> userProvider,
      javax.inject.Provider<NotificationRepository> profileProvider,
      javax.inject.Provider<ProductRepository> repositoryProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<Gson> analyticsProvider) {
    return new SettingsPresenterFactory(userProvider, profileProvider, repositoryProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the same order; no Gson is involved, so
   * objects built here have not been through MembersInjectors.inject.
   */
  public static PersonalInfoViewModel newInstance(AuthRepository user,
      NotificationRepository profile, ProductRepository repository,
      AppPreferences preferences) {
    return new PersonalInfoViewModel(user, profile, repository, preferences);
  }

  @Override
  public PersonalInfoViewModel get() {
    // All four providers are queried on every call, so each get returns a new view model built
    // from whatever those providers return at that moment.
    PersonalInfoViewModel instance = newInstance(userProvider.get(), profileProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    MembersInjectors.inject(instance, analyticsProvider.get());
    return instance;
  }
}
