/*
 * Supplies a ProductRepository that RepositoryModule.provideProductRepository builds from three
 * inputs: the database, ProductService and ActivateWarrantyService. The three providers are kept
 * as fields from construction and resolved only when get() is called. get() passes their results
 * to the static provideProductRepository, which checks the module's output for null. A caller that
 * already holds all three instances can call that static method directly and bypass the providers.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.ActivateWarrantyService;
import com.obritra.android.domain.repository.services.ProductService;
import com.obritra.android.repository.ProductRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ActivateWarrantyService> activateWarrantyServiceProvider;

  public ProductRepositoryFactory(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<ProductService> productServiceProvider,
      Provider<ActivateWarrantyService> activateWarrantyServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.productServiceProvider = productServiceProvider;
    this.activateWarrantyServiceProvider = activateWarrantyServiceProvider;
  }

  public static ProductRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<ProductService> productServiceProvider,
      Provider<ActivateWarrantyService> activateWarrantyServiceProvider) {
    return new ProductRepositoryFactory(module, databaseProvider, productServiceProvider, activateWarrantyServiceProvider);
  }

  public static ProductRepository provideProductRepository(RepositoryModule instance,
      ObritraDatabase database, ProductService service,
      ActivateWarrantyService activateWarrantyService) {
    // Arguments reach the module in the order received: database, ProductService, then
    // ActivateWarrantyService. A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProductRepository(database, service, activateWarrantyService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductRepository get() {
    // Java evaluates these provider calls left to right on every invocation; nothing is cached, so
    // each call builds through the module again.
    return provideProductRepository(module, databaseProvider.get(), productServiceProvider.get(), activateWarrantyServiceProvider.get());
  }
}
