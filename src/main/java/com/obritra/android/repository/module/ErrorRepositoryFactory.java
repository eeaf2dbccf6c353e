/*
 * Supplies an ErrorRepository that RepositoryModule.provideErrorRepository builds from the
 * database and ErrorService. Both providers are captured at construction and resolved only in
 * get(). get() routes them through the static provideErrorRepository, where a null module result
 * is turned into an exception.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.ErrorService;
import com.obritra.android.repository.ErrorRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ErrorRepositoryFactory implements Factory<ErrorRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<ErrorService> errorServiceProvider;

  public ErrorRepositoryFactory(RepositoryModule module, Provider<ObritraDatabase> databaseProvider,
      Provider<ErrorService> errorServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.errorServiceProvider = errorServiceProvider;
  }

  public static ErrorRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<ErrorService> errorServiceProvider) {
    return new ErrorRepositoryFactory(module, databaseProvider, errorServiceProvider);
  }

  public static ErrorRepository provideErrorRepository(
      RepositoryModule instance, ObritraDatabase database, ErrorService errorService) {
    // Throws NullPointerException with the message below when the module returns null, so get()
    // cannot yield null.
    return Preconditions.checkNotNull(instance.provideErrorRepository(database, errorService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorRepository get() {
    // Each call resolves the database first and then ErrorService, then builds through the module
    // again; nothing is cached here.
    return provideErrorRepository(module, databaseProvider.get(), errorServiceProvider.get());
  }
}
