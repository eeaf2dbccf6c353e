/*
 * Supplies a SupportService via ServiceModule.provideSupportService, fed a Retrofit from
 * retrofitProvider. The static proxy takes the Retrofit directly. Both throw NullPointerException
 * if the module gives back null.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.SupportService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SupportServiceModule implements Factory<SupportService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores dependencies only. The Retrofit is first fetched in get().
   */
  public SupportServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SupportService get() {
    // The provider is asked on every call and this class holds no instance. A null result triggers
    // the exception with this message.
    return Preconditions.checkNotNull(
        module.provideSupportService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SupportServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideSupportService(Retrofit)}. */
  public static SupportService proxyProvideSupportService(
      ServiceModule instance, Retrofit retrofit) {
    // Same provide call with a caller-supplied Retrofit, under the same null rule.
    return Preconditions.checkNotNull(
        instance.provideSupportService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
