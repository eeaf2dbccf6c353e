/*
 * Supplies a TcpRepository by calling RepositoryModule.provideCareRepository with the database and
 * CareService. get() resolves both stored providers on demand and routes them through the static
 * provideCareHistory. The class name, the static method name and the module method name all differ
 * for this one binding.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.CareService;
import com.obritra.android.repository.TcpRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareHistoryFactory implements Factory<TcpRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<CareService> careServiceProvider;

  public CareHistoryFactory(RepositoryModule module, Provider<ObritraDatabase> databaseProvider,
      Provider<CareService> careServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.careServiceProvider = careServiceProvider;
  }

  public static CareHistoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<CareService> careServiceProvider) {
    return new CareHistoryFactory(module, databaseProvider, careServiceProvider);
  }

  public static TcpRepository provideCareHistory(RepositoryModule instance, ObritraDatabase database,
      CareService service) {
    // Rejects a null module result with NullPointerException, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideCareRepository(database, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TcpRepository get() {
    // The providers are read on each call; this factory keeps no repository of its own.
    return provideCareHistory(module, databaseProvider.get(), careServiceProvider.get());
  }
}
