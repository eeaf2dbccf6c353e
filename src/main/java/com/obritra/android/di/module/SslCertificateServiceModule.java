/*
 * Supplies an SSLCertificateService from ServiceModule.provideSSLCertificateService, given a
 * Retrofit from retrofitProvider. create builds the factory for graph wiring, and the static proxy
 * serves callers that already hold a Retrofit. A null result is rejected on both paths.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.SSLCertificateService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SslCertificateServiceModule
    implements Factory<SSLCertificateService> {
  private final ServiceModule module;

  /**
   * Source of the Retrofit the certificate service is built from. It is consulted on every get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public SslCertificateServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SSLCertificateService get() {
    // Each call repeats the provider lookup and the module call, with nothing kept between calls.
    // A null service throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSSLCertificateService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SslCertificateServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SslCertificateServiceModule(module, retrofitProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideSSLCertificateService(Retrofit)}.
   */
  public static SSLCertificateService proxyProvideSslCertificateService(
      ServiceModule instance, Retrofit retrofit) {
    // Takes the Retrofit directly and applies the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideSSLCertificateService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
