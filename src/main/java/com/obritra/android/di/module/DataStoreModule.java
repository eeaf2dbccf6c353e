/*
 * Builds a TokenAuthenticator with ServiceModule.provideTokenAuthenticator. It resolves
 * AppPreferences eagerly and passes the AccountService provider through untouched.
 */
package com.obritra.android.di.module;

import com.obritra.android.data.auth.TokenAuthenticator;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.AccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TokenAuthenticator from the preferences and a Provider of AccountService, which the
 * module keeps unresolved until the authenticator needs it.
 */
public final class DataStoreModule implements Factory<TokenAuthenticator> {
  private final ServiceModule module;

  /**
   * Asked for AppPreferences on each get(), before the authenticator is built.
   */
  private final Provider<AppPreferences> prefsProvider;

  /**
   * Never resolved in this class. The provider object itself is handed to the module.
   */
  private final Provider<AccountService> accountServiceProvider;

  /**
   * Stores the three dependencies without resolving any of them.
   */
  public DataStoreModule(ServiceModule module, Provider<AppPreferences> prefsProvider,
      Provider<AccountService> accountServiceProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Only prefsProvider.get() runs here. Because accountServiceProvider goes in as is, building
    // the authenticator creates no AccountService at this point. A null authenticator throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideTokenAuthenticator(prefsProvider.get(), accountServiceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataStoreModule create(ServiceModule module,
      Provider<AppPreferences> prefsProvider, Provider<AccountService> accountServiceProvider) {
    return new DataStoreModule(module, prefsProvider, accountServiceProvider);
  }

  /** Proxies {@link ServiceModule#provideTokenAuthenticator(AppPreferences, Provider)}. */
  public static TokenAuthenticator proxyProvideDataStore(ServiceModule instance,
      AppPreferences prefs, Provider<AccountService> accountService) {
    // Takes a resolved AppPreferences but still a Provider of AccountService, the same shape the
    // module method expects.
    return Preconditions.checkNotNull(
        instance.provideTokenAuthenticator(prefs, accountService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
