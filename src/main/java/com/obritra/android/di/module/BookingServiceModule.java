/*
 * Supplies a BookingService through ServiceModule.provideBookingService, drawing the Retrofit from
 * retrofitProvider. The static proxy takes a Retrofit directly. Both throw if the module returns
 * null.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.BookingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BookingServiceModule implements Factory<BookingService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the module and provider only. No Retrofit is obtained until get().
   */
  public BookingServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingService get() {
    // A fresh provider lookup happens per call. A null BookingService ends in NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.provideBookingService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BookingServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new BookingServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideBookingService(Retrofit)}. */
  public static BookingService proxyProvideBookingService(
      ServiceModule instance, Retrofit retrofit) {
    // Same provide call and null rule, using the Retrofit the caller passes.
    return Preconditions.checkNotNull(
        instance.provideBookingService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
