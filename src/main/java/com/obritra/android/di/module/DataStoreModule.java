package com.obritra.android.di.module;

import com.obritra.android.data.auth.TokenAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TokenAuthenticator. The module method takes no arguments, so this factory holds only
 * the module itself.
 */
public final class DataStoreModule implements Factory<TokenAuthenticator> {
  private final ServiceModule module;

  public DataStoreModule(ServiceModule module) {
    this.module = module;
  }

  @Override
  public TokenAuthenticator get() {
    // The module is called again on every get(). A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTokenAuthenticator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataStoreModule create(ServiceModule module) {
    return new DataStoreModule(module);
  }

  /** Proxies {@link ServiceModule#provideTokenAuthenticator()}. */
  public static TokenAuthenticator proxyProvideDataStore(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTokenAuthenticator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
