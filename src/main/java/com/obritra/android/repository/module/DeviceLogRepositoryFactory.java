/*
 * Supplies a DeviceLogRepository by handing the database and DeviceLogService to
 * RepositoryModule.provideDeviceLogRepository. The constructor and the static create only keep the
 * two providers. Resolution is deferred to get(), which fetches both and passes them to the static
 * provideDeviceLogRepository. That static method can also be used directly with instances already
 * in hand.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.DeviceLogService;
import com.obritra.android.repository.DeviceLogRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceLogRepositoryFactory implements Factory<DeviceLogRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<DeviceLogService> deviceLogServiceProvider;

  public DeviceLogRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<DeviceLogService> deviceLogServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.deviceLogServiceProvider = deviceLogServiceProvider;
  }

  public static DeviceLogRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<DeviceLogService> deviceLogServiceProvider) {
    return new DeviceLogRepositoryFactory(module, databaseProvider, deviceLogServiceProvider);
  }

  public static DeviceLogRepository provideDeviceLogRepository(
      RepositoryModule instance, ObritraDatabase database, DeviceLogService deviceLogService) {
    // The module's return value passes through a null check, which throws NullPointerException
    // with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideDeviceLogRepository(database, deviceLogService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceLogRepository get() {
    // No instance is retained, so the database and service providers are asked again each time, in
    // argument order.
    return provideDeviceLogRepository(module, databaseProvider.get(), deviceLogServiceProvider.get());
  }
}
