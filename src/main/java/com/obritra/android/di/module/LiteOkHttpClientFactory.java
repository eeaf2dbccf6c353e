/*
 * Builds an OkHttpClient through ServiceModule.provideOkHttpClientWithoutAuth. This client takes a
 * BaseTokenInterceptor, whereas OkHttpClientFactory uses an AuthInterceptor and TokenAuthenticator
 * pair; both use a NetworkCacheStore and a CacheHolder. Each get() resolves all three providers
 * and calls the module anew, so no client is kept here. A null client becomes a
 * NullPointerException.
 */
package com.obritra.android.di.module;

import com.obritra.android.data.auth.BaseTokenInterceptor;
import com.obritra.android.network.CacheHolder;
import com.obritra.android.network.NetworkCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class LiteOkHttpClientFactory implements Factory<OkHttpClient> {
   private final ServiceModule module;

   /**
    * Yields the BaseTokenInterceptor that is passed as the first module argument.
    */
   private final Provider<BaseTokenInterceptor> retryInterceptorProvider;

   /**
    * Yields the NetworkCacheStore that is passed as the second module argument.
    */
   private final Provider<NetworkCacheStore> dataSourceProvider;

   /**
    * Yields the CacheHolder that is passed as the module's certificateStore argument.
    */
   private final Provider<CacheHolder> fileStoreProvider;

   public LiteOkHttpClientFactory(ServiceModule module,
      Provider<BaseTokenInterceptor> retryInterceptorProvider,
      Provider<NetworkCacheStore> dataSourceProvider,
      Provider<CacheHolder> fileStoreProvider) {
      this.module = module;
      this.retryInterceptorProvider = retryInterceptorProvider;
      this.dataSourceProvider = dataSourceProvider;
      this.fileStoreProvider = fileStoreProvider;
   }

   @Override
   public OkHttpClient get() {
      // Arguments are evaluated left to right: interceptor, then store, then cache holder. A
      // provider that throws stops the later ones from running.
      return provideLiteOkHttpClient(module, retryInterceptorProvider.get(), dataSourceProvider.get(), fileStoreProvider.get());
   }

   public static LiteOkHttpClientFactory create(ServiceModule module,
      Provider<BaseTokenInterceptor> retryInterceptorProvider,
      Provider<NetworkCacheStore> dataSourceProvider,
      Provider<CacheHolder> fileStoreProvider) {
      // Only wraps the constructor; no provider is resolved at creation time.
      return new LiteOkHttpClientFactory(module, retryInterceptorProvider, dataSourceProvider, fileStoreProvider);
   }

   public static OkHttpClient provideLiteOkHttpClient(ServiceModule instance,
      BaseTokenInterceptor baseTokenInterceptor, NetworkCacheStore store,
      CacheHolder certificateStore) {
      // checkNotNull throws NullPointerException with this message when
      // provideOkHttpClientWithoutAuth returns null.
      return Preconditions.checkNotNull(instance.provideOkHttpClientWithoutAuth(baseTokenInterceptor, store, certificateStore), "Cannot return null from a non-@Nullable @Provides method");
   }
}
