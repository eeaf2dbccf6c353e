/*
 * Wraps ServiceModule.provideGson behind Dagger's Factory interface. The module is the class's
 * only state, and get() and the static provideFirebaseApp run the same single call.
 */
package com.obritra.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies com.google.gson.Gson straight from ServiceModule with no inputs. A null result throws
 * NullPointerException.
 */
public final class FirebaseAppFactory implements Factory<com.google.gson.Gson> {
   private final ServiceModule module;

   public FirebaseAppFactory(ServiceModule module) {
      this.module = module;
   }

   @Override
   public com.google.gson.Gson get() {
      // Calls the module anew on every invocation; this class stores no Gson.
      return provideFirebaseApp(module);
   }

   /**
    * Only wraps the constructor; provideGson is not called until get().
    */
   public static FirebaseAppFactory create(ServiceModule module) {
      return new FirebaseAppFactory(module);
   }

   public static com.google.gson.Gson provideFirebaseApp(ServiceModule instance) {
      return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
