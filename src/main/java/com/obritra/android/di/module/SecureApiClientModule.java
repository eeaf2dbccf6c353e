/*
 * Supplies a Retrofit by calling ServiceModule.provideApiRetrofit with a Gson and an OkHttpClient
 * pulled from their providers. The static proxy accepts both objects ready-made. Both paths throw
 * NullPointerException rather than return null.
 */
package com.obritra.android.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class SecureApiClientModule implements Factory<Retrofit> {
  private final ServiceModule module;

  /**
   * Gson source, resolved first in each get() call.
   */
  private final Provider<Gson> configProvider;

  /**
   * OkHttpClient source, resolved second in each get() call.
   */
  private final Provider<OkHttpClient> clientProvider;

  public SecureApiClientModule(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call. Despite this class's name, the method reached
    // is provideApiRetrofit, while ApiClientModule reaches provideSecureApiRetrofit.
    return Preconditions.checkNotNull(
        module.provideApiRetrofit(configProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecureApiClientModule create(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SecureApiClientModule(module, configProvider, clientProvider);
  }

  /** Proxies {@link ServiceModule#provideApiRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit proxyProvideSecureApiClient(
      ServiceModule instance, Gson config, OkHttpClient client) {
    // Calls provideApiRetrofit with the caller's objects and keeps the same non-null rule as
    // get().
    return Preconditions.checkNotNull(
        instance.provideApiRetrofit(config, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
