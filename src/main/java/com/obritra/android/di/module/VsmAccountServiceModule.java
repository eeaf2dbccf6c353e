/*
 * Provides a VSMAccountService by handing a provider-supplied Retrofit to
 * ServiceModule.provideVSMAccountService. The static proxy takes a Retrofit directly. Both paths
 * turn a null result into NullPointerException.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.VSMAccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VsmAccountServiceModule implements Factory<VSMAccountService> {
  private final ServiceModule module;

  /**
   * Queried for a Retrofit on each get(). This class keeps no Retrofit of its own.
   */
  private final Provider<Retrofit> retrofitProvider;

  public VsmAccountServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VSMAccountService get() {
    // Nothing is memoised here, so every call reaches provideVSMAccountService again. A null
    // service throws with the message given.
    return Preconditions.checkNotNull(
        module.provideVSMAccountService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VsmAccountServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new VsmAccountServiceModule(module, retrofitProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideVSMAccountService(Retrofit)}.
   */
  public static VSMAccountService proxyProvideVsmAccountService(
      ServiceModule instance, Retrofit retrofit) {
    // Same module call on the caller's Retrofit, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideVSMAccountService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
