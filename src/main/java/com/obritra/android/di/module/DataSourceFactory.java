/*
 * Builds a NetworkCacheStore by passing the Application and AppPreferences to
 * ServiceModule.provideEventListener. Each get() resolves both providers again and calls the
 * module anew, so this class caches nothing. The static provideDataSource is the shared
 * construction path and rejects a null result.
 */
package com.obritra.android.di.module;

import android.app.Application;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.network.NetworkCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<NetworkCacheStore> {
   private final ServiceModule module;

   private final Provider<Application> applicationProvider;

   /**
    * Yields the AppPreferences passed as the second argument to provideEventListener.
    */
   private final Provider<AppPreferences> repositoryProvider;

   public DataSourceFactory(ServiceModule module, Provider<Application> applicationProvider,
      Provider<AppPreferences> repositoryProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public NetworkCacheStore get() {
      // Arguments are evaluated left to right, so the Application provider is queried before the
      // AppPreferences provider.
      return provideDataSource(module, applicationProvider.get(), repositoryProvider.get());
   }

   public static DataSourceFactory create(ServiceModule module,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> repositoryProvider) {
      return new DataSourceFactory(module, applicationProvider, repositoryProvider);
   }

   public static NetworkCacheStore provideDataSource(ServiceModule instance, Application application,
      AppPreferences repository) {
      // checkNotNull throws NullPointerException with this message if provideEventListener returns
      // null, so callers never receive null.
      return Preconditions.checkNotNull(instance.provideEventListener(application, repository), "Cannot return null from a non-@Nullable @Provides method");
   }
}
