/*
 * Supplies an AccountService by passing a Retrofit from retrofitProvider to
 * ServiceModule.provideAccountService. create wraps a module and a provider for graph wiring. The
 * static proxy does the same work for a caller that already holds a Retrofit.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.AccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountServiceModule implements Factory<AccountService> {
  /**
   * Holds the provide method that gets called. The Retrofit comes from the provider below.
   */
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountService get() {
    // A Retrofit is requested on every call and nothing is kept here, so any reuse depends on
    // retrofitProvider. A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideAccountService(Retrofit)}. */
  public static AccountService proxyProvideAccountService(
      ServiceModule instance, Retrofit retrofit) {
    // Gets no provider, so the given Retrofit is used as is. The null check matches get().
    return Preconditions.checkNotNull(
        instance.provideAccountService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
