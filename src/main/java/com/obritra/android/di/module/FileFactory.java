/*
 * Supplies a File by passing the Application to StorageModule.provideFilesDir. The provider is
 * resolved and the module called again on each get(), and a null directory is rejected.
 */
package com.obritra.android.di.module;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class FileFactory implements Factory<File> {
   private final StorageModule module;

   /**
    * Yields the Application passed to provideFilesDir on every get().
    */
   private final Provider<Application> applicationProvider;

   public FileFactory(StorageModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public File get() {
      return provideFile(module, applicationProvider.get());
   }

   public static FileFactory create(StorageModule module,
      Provider<Application> applicationProvider) {
      return new FileFactory(module, applicationProvider);
   }

   public static File provideFile(StorageModule instance, Application context) {
      // checkNotNull throws NullPointerException with this message when provideFilesDir returns
      // null.
      return Preconditions.checkNotNull(instance.provideFilesDir(context), "Cannot return null from a non-@Nullable @Provides method");
   }
}
