/*
 * Supplies a MappingRepository from the database alone, through
 * RepositoryModule.provideLocalStorageRepository. get() resolves the one stored provider and
 * passes the result to the static provideLocalRepository, which checks the module's output for
 * null.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.repository.MappingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<MappingRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  public LocalRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider) {
    return new LocalRepositoryFactory(module, databaseProvider);
  }

  public static MappingRepository provideLocalRepository(
      RepositoryModule instance, ObritraDatabase database) {
    // The module method is named provideLocalStorageRepository; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocalStorageRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MappingRepository get() {
    // The database provider is resolved again on each call.
    return provideLocalRepository(module, databaseProvider.get());
  }
}
