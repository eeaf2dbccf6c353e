/*
 * Supplies an AuthInterceptor by passing AppPreferences from sourceProvider to
 * ServiceModule.provideTokenInterceptor. A null result is refused with NullPointerException. The
 * static proxy skips the provider and takes the preferences directly.
 */
package com.obritra.android.di.module;

import com.obritra.android.data.auth.AuthInterceptor;
import com.obritra.android.data.preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceModule implements Factory<AuthInterceptor> {
  private final ServiceModule module;

  /**
   * Provides the AppPreferences consumed by provideTokenInterceptor. It is asked again on every
   * get().
   */
  private final Provider<AppPreferences> sourceProvider;

  public DataSourceModule(ServiceModule module, Provider<AppPreferences> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Nothing is cached, so each call reaches provideTokenInterceptor anew. Whether the
    // interceptors share state depends on the preferences provider and the module method.
    return Preconditions.checkNotNull(
        module.provideTokenInterceptor(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataSourceModule create(
      ServiceModule module, Provider<AppPreferences> sourceProvider) {
    return new DataSourceModule(module, sourceProvider);
  }

  /** Proxies {@link ServiceModule#provideTokenInterceptor(AppPreferences)}. */
  public static AuthInterceptor proxyProvideTokenInterceptor(
      ServiceModule instance, AppPreferences preferences) {
    // Direct form of get(): the given preferences go straight to the module, under the same null
    // check.
    return Preconditions.checkNotNull(
        instance.provideTokenInterceptor(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
