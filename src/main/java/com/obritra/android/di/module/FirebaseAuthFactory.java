/*
 * Supplies FirebaseAuth from ServiceModule.provideFirebaseAuth with no inputs. The call repeats on
 * each get(), and a null result throws NullPointerException.
 */
package com.obritra.android.di.module;

import com.google.firebase.auth.FirebaseAuth;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAuthFactory implements Factory<FirebaseAuth> {
   private final ServiceModule module;

   public FirebaseAuthFactory(ServiceModule module) {
      this.module = module;
   }

   @Override
   public FirebaseAuth get() {
      // No provider is involved, so the module alone decides which instance comes back.
      return provideFirebaseAuth(module);
   }

   public static FirebaseAuthFactory create(ServiceModule module) {
      return new FirebaseAuthFactory(module);
   }

   public static FirebaseAuth provideFirebaseAuth(ServiceModule instance) {
      return Preconditions.checkNotNull(instance.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
