/*
 * Produces a Retrofit from ServiceModule.provideGatewayRetrofit, fed by a Gson provider and an
 * OkHttpClient provider. create wires the providers for the graph, and the static proxy takes
 * ready objects. Both paths forbid a null result.
 */
package com.obritra.android.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AuthApiClientModule implements Factory<Retrofit> {
  private final ServiceModule module;

  /**
   * Source of the Gson handed to provideGatewayRetrofit on each get().
   */
  private final Provider<Gson> configProvider;

  /**
   * Source of the OkHttpClient. It is resolved after the Gson, on each get().
   */
  private final Provider<OkHttpClient> clientProvider;

  public AuthApiClientModule(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are consulted on every call and nothing is cached here, so sharing instances
    // depends on the providers. A null Retrofit raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGatewayRetrofit(configProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthApiClientModule create(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AuthApiClientModule(module, configProvider, clientProvider);
  }

  /** Proxies {@link ServiceModule#provideGatewayRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit proxyProvideAuthApiClient(
      ServiceModule instance, Gson config, OkHttpClient client) {
    // Same gateway provide method, with plain arguments instead of providers. A null result still
    // throws.
    return Preconditions.checkNotNull(
        instance.provideGatewayRetrofit(config, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
