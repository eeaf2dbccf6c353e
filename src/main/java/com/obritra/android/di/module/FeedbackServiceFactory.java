/*
 * Turns a Retrofit into a FeedbackService through ServiceModule.provideFeedbackService. get() and
 * the static provideFeedbackService share one path; the static form serves callers that already
 * hold a Retrofit.
 */
package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.FeedbackService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FeedbackService. It is unscoped, so each get() resolves retrofit2.Retrofit again and the module builds
 * a new service.
 */
public final class FeedbackServiceFactory implements Factory<FeedbackService> {
   private final ServiceModule module;

   /**
    * Queried once per get() call; its Retrofit is passed straight to the module.
    */
   private final Provider<retrofit2.Retrofit> retrofitProvider;

   public FeedbackServiceFactory(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public FeedbackService get() {
      return provideFeedbackService(module, retrofitProvider.get());
   }

   /**
    * Only wraps the constructor; the Retrofit is not resolved until get().
    */
   public static FeedbackServiceFactory create(ServiceModule module,
      Provider<retrofit2.Retrofit> retrofitProvider) {
      return new FeedbackServiceFactory(module, retrofitProvider);
   }

   public static FeedbackService provideFeedbackService(ServiceModule instance, retrofit2.Retrofit retrofit) {
      // checkNotNull throws NullPointerException with this message when the module returns null.
      return Preconditions.checkNotNull(instance.provideFeedbackService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }
}
