/*
 * Turns a Retrofit into an ErrorService through ServiceModule.provideErrorService. get() and the
 * static provideErrorService share one path; the static form serves callers that already hold a
 * Retrofit.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.ErrorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ErrorService. It is unscoped, so each get() resolves retrofit2.Retrofit again and the module builds a
 * new service.
 */
public final class ErrorServiceFactory implements Factory<ErrorService> {
   private final ServiceModule module;

   /**
    * Queried once per get() call; its Retrofit is passed straight to the module.
    */
   private final Provider<retrofit2.Retrofit> retrofitProvider;

   public ErrorServiceFactory(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public ErrorService get() {
      return provideErrorService(module, retrofitProvider.get());
   }

   /**
    * Only wraps the constructor; the Retrofit is not resolved until get().
    */
   public static ErrorServiceFactory create(ServiceModule module,
      Provider<retrofit2.Retrofit> retrofitProvider) {
      return new ErrorServiceFactory(module, retrofitProvider);
   }

   public static ErrorService provideErrorService(ServiceModule instance, retrofit2.Retrofit retrofit) {
      // checkNotNull throws NullPointerException with this message when the module returns null.
      return Preconditions.checkNotNull(instance.provideErrorService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }
}
