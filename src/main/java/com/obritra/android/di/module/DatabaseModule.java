/*
 * Wraps StorageModule.provideDatabase as a Factory that turns a Context from contextProvider into
 * an ObritraDatabase and refuses null. The static proxy serves callers that already hold a
 * Context.
 */
package com.obritra.android.di.module;

import android.content.Context;
import com.obritra.android.data.persistence.db.ObritraDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ObritraDatabase from StorageModule. get() does not cache, so every call reaches
 * provideDatabase again with a freshly requested Context.
 */
public final class DatabaseModule implements Factory<ObritraDatabase> {
  private final StorageModule module;

  /**
   * Queried for a Context each time get() runs.
   */
  private final Provider<Context> contextProvider;

  /**
   * No Context or database is created here. Both wait until get().
   */
  public DatabaseModule(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObritraDatabase get() {
    // A null database throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule create(
      StorageModule module, Provider<Context> contextProvider) {
    return new DatabaseModule(module, contextProvider);
  }

  /**
   * Proxies {@link StorageModule#provideDatabase(Context)}.
   */
  public static ObritraDatabase proxyProvideDatabase(StorageModule instance, Context context) {
    // Uses the supplied Context directly, under the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
