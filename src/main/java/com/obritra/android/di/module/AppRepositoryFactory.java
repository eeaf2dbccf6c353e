/*
 * Each get() resolves both inputs again and calls the module afresh, so this class keeps no
 * AppPreferences of its own. The static provideAppRepository holds the single construction path,
 * and callers that already have an Application and Gson can use it directly. A null from the
 * module becomes a NullPointerException rather than a null dependency.
 */
package com.obritra.android.di.module;

import android.app.Application;
import com.obritra.android.data.preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppPreferences from StorageModule, built from the Application and an com.google.gson.Gson
 * instance.
 */
public final class AppRepositoryFactory implements Factory<AppPreferences> {
   /**
    * Holds the module that does the real construction in providePreferences; it is fixed for the
    * factory's lifetime.
    */
   private final StorageModule module;

   private final Provider<Application> applicationProvider;

   /**
    * Yields the Gson passed as the second argument to providePreferences.
    */
   private final Provider<com.google.gson.Gson> firebaseAppProvider;

   public AppRepositoryFactory(StorageModule module, Provider<Application> applicationProvider,
      Provider<com.google.gson.Gson> firebaseAppProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.firebaseAppProvider = firebaseAppProvider;
   }

   @Override
   public AppPreferences get() {
      // Java evaluates arguments left to right, so each call queries the Application provider
      // before the com.google.gson.Gson provider.
      return provideAppRepository(module, applicationProvider.get(), firebaseAppProvider.get());
   }

   /**
    * Only wraps the constructor; it checks and resolves nothing at wiring time.
    */
   public static AppRepositoryFactory create(StorageModule module,
      Provider<Application> applicationProvider,
      Provider<com.google.gson.Gson> firebaseAppProvider) {
      return new AppRepositoryFactory(module, applicationProvider, firebaseAppProvider);
   }

   public static AppPreferences provideAppRepository(StorageModule instance, Application context,
      com.google.gson.Gson firebaseApp) {
      // checkNotNull throws NullPointerException with this message when providePreferences returns
      // null, so get() never hands out null.
      return Preconditions.checkNotNull(instance.providePreferences(context, firebaseApp), "Cannot return null from a non-@Nullable @Provides method");
   }
}
