package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.FeedbackService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FeedbackService. It is unscoped, so each get() resolves p.u again and the module builds
 * a new service.
 */
public final class FeedbackServiceFactory implements Factory<FeedbackService> {
   private final ServiceModule module;

   private final Provider<p.u> retrofitProvider;

   public FeedbackServiceFactory(ServiceModule module, Provider<p.u> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public FeedbackService get() {
      return provideFeedbackService(module, retrofitProvider.get());
   }

   public static FeedbackServiceFactory create(ServiceModule module,
      Provider<p.u> retrofitProvider) {
      return new FeedbackServiceFactory(module, retrofitProvider);
   }

   /**
    * This is static so it needs no factory instance. A null service throws NullPointerException
    * with the message below.
    */
   public static FeedbackService provideFeedbackService(ServiceModule instance, p.u retrofit) {
      return Preconditions.checkNotNull(instance.provideFeedbackService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }
}
