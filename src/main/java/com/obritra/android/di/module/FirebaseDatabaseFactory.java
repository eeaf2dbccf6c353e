/*
 * Supplies a Firebase DatabaseReference from ServiceModule.provideFirebaseDatabase with no inputs.
 * The call repeats on each get(), and a null result throws NullPointerException.
 */
package com.obritra.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDatabaseFactory implements Factory<com.google.firebase.database.DatabaseReference> {
   private final ServiceModule module;

   public FirebaseDatabaseFactory(ServiceModule module) {
      this.module = module;
   }

   @Override
   public com.google.firebase.database.DatabaseReference get() {
      // No provider is involved, so the module alone decides which reference comes back.
      return provideFirebaseDatabase(module);
   }

   public static FirebaseDatabaseFactory create(ServiceModule module) {
      return new FirebaseDatabaseFactory(module);
   }

   public static com.google.firebase.database.DatabaseReference provideFirebaseDatabase(ServiceModule instance) {
      // The message is fixed text; the reference is returned unchanged when it is non-null.
      return Preconditions.checkNotNull(instance.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
