/*
 * Turns a Retrofit into a ProductService through ServiceModule.provideProductService. get() and
 * the static provideProductService share one path; the static form serves callers that already
 * hold a Retrofit.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.ProductService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ProductService. It is unscoped, so each get() resolves retrofit2.Retrofit again and the module builds
 * a new service.
 */
public final class ProductServiceFactory implements Factory<ProductService> {
   private final ServiceModule module;

   /**
    * Queried once per get() call; its Retrofit is passed straight to the module.
    */
   private final Provider<retrofit2.Retrofit> retrofitProvider;

   public ProductServiceFactory(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public ProductService get() {
      return provideProductService(module, retrofitProvider.get());
   }

   /**
    * Only wraps the constructor; the Retrofit is not resolved until get().
    */
   public static ProductServiceFactory create(ServiceModule module,
      Provider<retrofit2.Retrofit> retrofitProvider) {
      return new ProductServiceFactory(module, retrofitProvider);
   }

   public static ProductService provideProductService(ServiceModule instance, retrofit2.Retrofit retrofit) {
      // checkNotNull throws NullPointerException with this message when the module returns null.
      return Preconditions.checkNotNull(instance.provideProductService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }
}
