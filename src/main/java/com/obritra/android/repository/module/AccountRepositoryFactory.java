/*
 * Supplies an AuthRepository by passing the database and AccountService to
 * RepositoryModule.provideAccountRepository. The constructor and the static create only store the
 * providers, so nothing is resolved until get(). get() fetches both dependencies and routes them
 * through the static provideAccountRepository, where a null result is rejected.
 */
package com.obritra.android.repository.module;

import com.obritra.android.data.persistence.db.ObritraDatabase;
import com.obritra.android.domain.repository.services.AccountService;
import com.obritra.android.repository.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  private final Provider<ObritraDatabase> databaseProvider;

  private final Provider<AccountService> accountServiceProvider;

  public AccountRepositoryFactory(RepositoryModule module, Provider<ObritraDatabase> databaseProvider,
      Provider<AccountService> accountServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static AccountRepositoryFactory create(RepositoryModule module,
      Provider<ObritraDatabase> databaseProvider, Provider<AccountService> accountServiceProvider) {
    return new AccountRepositoryFactory(module, databaseProvider, accountServiceProvider);
  }

  public static AuthRepository provideAccountRepository(RepositoryModule instance,
      ObritraDatabase database, AccountService accountService) {
    // Throws NullPointerException with this message if the module returns null, so get() cannot
    // hand out a null AuthRepository.
    return Preconditions.checkNotNull(instance.provideAccountRepository(database, accountService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthRepository get() {
    // The factory keeps no instance, so each call resolves the providers again, the database
    // before the service.
    return provideAccountRepository(module, databaseProvider.get(), accountServiceProvider.get());
  }
}
