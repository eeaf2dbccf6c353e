/*
 * Supplies Context by asking the Application provider on every get() and passing the result
 * through the static provideContext. The Context handed out is therefore the same object the
 * provider yields.
 */
package com.obritra.android.di.module;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
   private final ContextModule module;

   /**
    * Source of the Application that get() hands out as the Context.
    */
   private final Provider<Application> applicationProvider;

   public ContextFactory(ContextModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Context get() {
      return provideContext(module, applicationProvider.get());
   }

   /**
    * Only wraps the constructor; no provider is queried until get().
    */
   public static ContextFactory create(ContextModule module,
      Provider<Application> applicationProvider) {
      return new ContextFactory(module, applicationProvider);
   }

   /**
    * Throws NullPointerException with the message below when application is null.
    */
   public static Context provideContext(ContextModule instance, Application application) {
      instance.provideContext(application);
      // The application itself serves as the provided context.
      return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
   }
}
