/*
 * Builds an OkHttpClient through ServiceModule.provideOkHttpClient from four inputs: an
 * AuthInterceptor, a TokenAuthenticator, a NetworkCacheStore and a CacheHolder. Each get()
 * resolves all four providers and calls the module anew, so this class keeps no client. The static
 * provideOkHttpClient is the shared construction path and turns a null client into a
 * NullPointerException. LiteOkHttpClientFactory builds the same type with a BaseTokenInterceptor
 * in place of the interceptor and authenticator pair.
 */
package com.obritra.android.di.module;

import com.obritra.android.data.auth.AuthInterceptor;
import com.obritra.android.data.auth.TokenAuthenticator;
import com.obritra.android.network.CacheHolder;
import com.obritra.android.network.NetworkCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
   private final ServiceModule module;

   /**
    * Yields the AuthInterceptor that is passed as the first module argument.
    */
   private final Provider<AuthInterceptor> authInterceptorProvider;

   /**
    * Yields the TokenAuthenticator that is passed as the second module argument.
    */
   private final Provider<TokenAuthenticator> loggingInterceptorProvider;

   /**
    * Yields the NetworkCacheStore that is passed as the third module argument.
    */
   private final Provider<NetworkCacheStore> dataSourceProvider;

   /**
    * Yields the CacheHolder that is passed as the module's certificateStore argument.
    */
   private final Provider<CacheHolder> fileStoreProvider;

   public OkHttpClientFactory(ServiceModule module,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenAuthenticator> loggingInterceptorProvider,
      Provider<NetworkCacheStore> dataSourceProvider,
      Provider<CacheHolder> fileStoreProvider) {
      this.module = module;
      this.authInterceptorProvider = authInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.dataSourceProvider = dataSourceProvider;
      this.fileStoreProvider = fileStoreProvider;
   }

   @Override
   public OkHttpClient get() {
      // Providers are queried left to right: auth interceptor, authenticator, store, then cache
      // holder. If one throws, the later ones are never resolved and the module is not called.
      return provideOkHttpClient(module, authInterceptorProvider.get(), loggingInterceptorProvider.get(), dataSourceProvider.get(), fileStoreProvider.get());
   }

   public static OkHttpClientFactory create(ServiceModule module,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenAuthenticator> loggingInterceptorProvider,
      Provider<NetworkCacheStore> dataSourceProvider, Provider<CacheHolder> fileStoreProvider) {
      // Only wraps the constructor; nothing is resolved until get().
      return new OkHttpClientFactory(module, authInterceptorProvider, loggingInterceptorProvider, dataSourceProvider, fileStoreProvider);
   }

   public static OkHttpClient provideOkHttpClient(ServiceModule instance,
      AuthInterceptor authInterceptor, TokenAuthenticator tokenAuthenticator,
      NetworkCacheStore store, CacheHolder certificateStore) {
      // checkNotNull throws NullPointerException with this message when provideOkHttpClient
      // returns null, so callers never get a null client.
      return Preconditions.checkNotNull(instance.provideOkHttpClient(authInterceptor, tokenAuthenticator, store, certificateStore), "Cannot return null from a non-@Nullable @Provides method");
   }
}
