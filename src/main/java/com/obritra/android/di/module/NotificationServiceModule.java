/*
 * Supplies a NotificationService from ServiceModule.provideNotificationService, using a Retrofit
 * taken from retrofitProvider. The static proxy does the same with a Retrofit it is handed.
 * Neither returns null: both throw instead.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.NotificationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NotificationServiceModule
    implements Factory<NotificationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only records the module and provider. Resolution is deferred to get().
   */
  public NotificationServiceModule(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // The Retrofit provider is queried on every call, and this class keeps no instance. A null
    // service raises NullPointerException with the text shown.
    return Preconditions.checkNotNull(
        module.provideNotificationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationServiceModule create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationServiceModule(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideNotificationService(Retrofit)}. */
  public static NotificationService proxyProvideNotificationService(
      ServiceModule instance, Retrofit retrofit) {
    // Identical provide call, but the Retrofit comes from the caller rather than a provider.
    return Preconditions.checkNotNull(
        instance.provideNotificationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
