/*
 * Builds a CacheHolder from a File through ServiceModule.provideCertificateStore. The File comes
 * from fileProvider, which has the same type that FileFactory produces, and the provider is
 * queried again on each get().
 */
package com.obritra.android.di.module;

import com.obritra.android.network.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class FileStoreFactory implements Factory<CacheHolder> {
   private final ServiceModule module;

   /**
    * Yields the File handed to provideCertificateStore.
    */
   private final Provider<File> fileProvider;

   public FileStoreFactory(ServiceModule module, Provider<File> fileProvider) {
      this.module = module;
      this.fileProvider = fileProvider;
   }

   @Override
   public CacheHolder get() {
      return provideFileStore(module, fileProvider.get());
   }

   public static FileStoreFactory create(ServiceModule module, Provider<File> fileProvider) {
      return new FileStoreFactory(module, fileProvider);
   }

   public static CacheHolder provideFileStore(ServiceModule instance, File file) {
      // checkNotNull throws NullPointerException with this message when provideCertificateStore
      // returns null.
      return Preconditions.checkNotNull(instance.provideCertificateStore(file), "Cannot return null from a non-@Nullable @Provides method");
   }
}
