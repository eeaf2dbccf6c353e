/*
 * Turns a Retrofit into a DeviceLogService through ServiceModule.provideDeviceLogService. get()
 * and the static provideDeviceLogService share one path; the static form serves callers that
 * already hold a Retrofit.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.DeviceLogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DeviceLogService. It is unscoped, so each get() resolves retrofit2.Retrofit again and the module
 * builds a new service.
 */
public final class DeviceLogServiceFactory implements Factory<DeviceLogService> {
   private final ServiceModule module;

   /**
    * Queried once per get() call; its Retrofit is passed straight to the module.
    */
   private final Provider<retrofit2.Retrofit> retrofitProvider;

   public DeviceLogServiceFactory(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public DeviceLogService get() {
      return provideDeviceLogService(module, retrofitProvider.get());
   }

   /**
    * Only wraps the constructor; the Retrofit is not resolved until get().
    */
   public static DeviceLogServiceFactory create(ServiceModule module,
      Provider<retrofit2.Retrofit> retrofitProvider) {
      return new DeviceLogServiceFactory(module, retrofitProvider);
   }

   public static DeviceLogService provideDeviceLogService(ServiceModule instance,
      retrofit2.Retrofit retrofit) {
      // checkNotNull throws NullPointerException with this message when the module returns null.
      return Preconditions.checkNotNull(instance.provideDeviceLogService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }
}
