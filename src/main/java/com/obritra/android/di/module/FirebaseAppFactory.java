package com.obritra.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies f.c.c.f_2 straight from ServiceModule with no inputs. A null result throws
 * NullPointerException.
 */
public final class FirebaseAppFactory implements Factory<f.c.c.f_2> {
   private final ServiceModule module;

   public FirebaseAppFactory(ServiceModule module) {
      this.module = module;
   }

   @Override
   public f.c.c.f_2 get() {
      return provideFirebaseApp(module);
   }

   public static FirebaseAppFactory create(ServiceModule module) {
      return new FirebaseAppFactory(module);
   }

   public static f.c.c.f_2 provideFirebaseApp(ServiceModule instance) {
      return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
