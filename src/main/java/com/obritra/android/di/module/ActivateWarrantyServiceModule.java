/*
 * Turns a Retrofit into an ActivateWarrantyService through
 * ServiceModule.provideActivateWarrantyService. get() pulls the Retrofit from its provider, and
 * the static proxy accepts one directly. Both paths reject a null result.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.ActivateWarrantyService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ActivateWarrantyServiceModule
    implements Factory<ActivateWarrantyService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores its arguments and resolves nothing yet. The Retrofit is first requested when get()
   * runs.
   */
  public ActivateWarrantyServiceModule(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivateWarrantyService get() {
    // retrofitProvider.get() runs on each call with no caching in this class. If the module
    // returns null, checkNotNull throws NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.provideActivateWarrantyService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivateWarrantyServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ActivateWarrantyServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideActivateWarrantyService(Retrofit)}. */
  public static ActivateWarrantyService proxyProvideActivateWarrantyService(
      ServiceModule instance, Retrofit retrofit) {
    // Same null rule as get(), applied to a caller-supplied Retrofit.
    return Preconditions.checkNotNull(
        instance.provideActivateWarrantyService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
