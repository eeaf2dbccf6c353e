/*
 * Supplies a Retrofit by handing a Gson and an OkHttpClient, each taken from its own provider, to
 * ServiceModule.provideSecureApiRetrofit. The static proxy takes both objects directly instead of
 * through providers. Either path throws NullPointerException when the module returns null.
 */
package com.obritra.android.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiClientModule implements Factory<Retrofit> {
  private final ServiceModule module;

  /**
   * Gson passed as the first argument of the provide method.
   */
  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiClientModule(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so Gson is requested before OkHttpClient, and
    // both are fetched again on every get(). This class reaches provideSecureApiRetrofit, while
    // SecureApiClientModule reaches provideApiRetrofit, so go by the method called and not by the
    // class name.
    return Preconditions.checkNotNull(
        module.provideSecureApiRetrofit(configProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiClientModule create(
      ServiceModule module,
      Provider<Gson> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiClientModule(module, configProvider, clientProvider);
  }

  /** Proxies {@link ServiceModule#provideSecureApiRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit proxyProvideApiClient(
      ServiceModule instance, Gson config, OkHttpClient client) {
    // Uses the caller's Gson and client unchanged and keeps the same non-null check as get().
    return Preconditions.checkNotNull(
        instance.provideSecureApiRetrofit(config, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
