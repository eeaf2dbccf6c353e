/*
 * Creates a ProductGroupService by passing a provider-supplied Retrofit to
 * ServiceModule.provideProductGroupService. create assembles the factory, and the static proxy
 * takes a Retrofit directly. Both forbid a null result.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.ProductGroupService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProductGroupServiceModule implements Factory<ProductGroupService> {
  private final ServiceModule module;

  /**
   * Looked up afresh each time get() runs. The service is built from whatever Retrofit it returns.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProductGroupServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductGroupService get() {
    // No caching happens here, so repeated get() calls invoke the module method again. A null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideProductGroupService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductGroupServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ProductGroupServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideProductGroupService(Retrofit)}. */
  public static ProductGroupService proxyProvideProductGroupService(
      ServiceModule instance, Retrofit retrofit) {
    // Same work as get() without the provider hop, and the same null rule.
    return Preconditions.checkNotNull(
        instance.provideProductGroupService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
