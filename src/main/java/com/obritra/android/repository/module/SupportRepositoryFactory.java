/*
 * Supplies a SupportRepository by passing the database and SupportService to
 * RepositoryModule.provideSupportRepository. The constructor and the static create only store the
 * two providers. get() resolves them on demand and delegates to the static
 * provideSupportRepository, which turns a null module result into an exception.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.SupportService;
import com.obritra.android.repository.SupportRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SupportRepositoryFactory implements Factory<SupportRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<SupportService> supportServiceProvider;

  public SupportRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<SupportService> supportServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.supportServiceProvider = supportServiceProvider;
  }

  public static SupportRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<SupportService> supportServiceProvider) {
    return new SupportRepositoryFactory(module, databaseProvider, supportServiceProvider);
  }

  public static SupportRepository provideSupportRepository(RepositoryModule instance,
      ObritraDatabase database, SupportService service) {
    // Throws NullPointerException with the message below when the module returns null, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideSupportRepository(database, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SupportRepository get() {
    // The database and SupportService providers are asked again each time, in argument order,
    // because no instance is retained.
    return provideSupportRepository(module, databaseProvider.get(), supportServiceProvider.get());
  }
}
