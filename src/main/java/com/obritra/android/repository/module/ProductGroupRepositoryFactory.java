/*
 * Supplies a ProductGroupRepository by handing the database and ProductGroupService to
 * RepositoryModule.provideProductGroupRepository. Providers are stored at construction and
 * resolved only when get() runs. get() routes the resolved instances through the static
 * provideProductGroupRepository, which is also usable directly with instances already in hand.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.ProductGroupService;
import com.obritra.android.repository.ProductGroupRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductGroupRepositoryFactory implements Factory<ProductGroupRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<ProductGroupService> productGroupServiceProvider;

  public ProductGroupRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<ProductGroupService> productGroupServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.productGroupServiceProvider = productGroupServiceProvider;
  }

  public static ProductGroupRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider,
      Provider<ProductGroupService> productGroupServiceProvider) {
    return new ProductGroupRepositoryFactory(module, databaseProvider, productGroupServiceProvider);
  }

  public static ProductGroupRepository provideProductGroupRepository(
      RepositoryModule instance, ObritraDatabase database, ProductGroupService service) {
    // A null result from the module becomes a NullPointerException with this message rather than a
    // null dependency.
    return Preconditions.checkNotNull(instance.provideProductGroupRepository(database, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductGroupRepository get() {
    // Each call resolves the database first, then ProductGroupService, and builds through the
    // module again; this class keeps no instance.
    return provideProductGroupRepository(module, databaseProvider.get(), productGroupServiceProvider.get());
  }
}
