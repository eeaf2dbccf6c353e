/*
 * Supplies a CareRepository built by RepositoryModule.provideCareItemRepository from the database
 * and CareService. Construction only stores the providers; get() resolves them and goes through
 * the static provideCareRepository, which also serves callers that already hold both instances.
 * Despite its name, that static method calls the module's provideCareItemRepository. The module's
 * provideCareRepository is the method CareHistoryFactory uses for TcpRepository.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.CareService;
import com.obritra.android.repository.CareRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareRepositoryFactory implements Factory<CareRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<CareService> careServiceProvider;

  public CareRepositoryFactory(RepositoryModule module, Provider<ObritraDatabase> databaseProvider,
      Provider<CareService> careServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.careServiceProvider = careServiceProvider;
  }

  public static CareRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<CareService> careServiceProvider) {
    return new CareRepositoryFactory(module, databaseProvider, careServiceProvider);
  }

  public static CareRepository provideCareRepository(
      RepositoryModule instance, ObritraDatabase database, CareService service) {
    // A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideCareItemRepository(database, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CareRepository get() {
    // The database is resolved before the service, and both are resolved again on every call.
    return provideCareRepository(module, databaseProvider.get(), careServiceProvider.get());
  }
}
