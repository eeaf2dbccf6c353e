/*
 * Supplies a NotificationRepository that RepositoryModule.provideNotificationRepository builds
 * from the database and NotificationService. The constructor and the static create only hold the
 * two providers, and neither provider is touched before get(). get() resolves both and hands them
 * to the static provideNotificationRepository, which rejects a null module result.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.NotificationService;
import com.obritra.android.repository.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public NotificationRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static NotificationRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new NotificationRepositoryFactory(module, databaseProvider, notificationServiceProvider);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance,
      ObritraDatabase database, NotificationService service) {
    // Throws NullPointerException with the message below if the module returns null, so get()
    // cannot return null.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(database, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationRepository get() {
    // Both providers are read on every call, in argument order; no repository is cached in this
    // factory.
    return provideNotificationRepository(module, databaseProvider.get(), notificationServiceProvider.get());
  }
}
