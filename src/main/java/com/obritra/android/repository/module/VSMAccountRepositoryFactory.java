/*
 * Supplies a CdnRepository built from VSMAccountService alone, unlike the other repository
 * factories here, which also take the database. The constructor and the static create store that
 * single provider. get() resolves it and routes the result through the static
 * provideVSMAccountRepository. The static method is named after VSMAccount, while the module
 * method it calls is provideCdnRepository.
 */
package com.obritra.android.repository.module;

import com.obritra.android.domain.repository.services.VSMAccountService;
import com.obritra.android.repository.CdnRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VSMAccountRepositoryFactory implements Factory<CdnRepository> {
  private final RepositoryModule module;

  private final Provider<VSMAccountService> vsmAccountServiceProvider;

  public VSMAccountRepositoryFactory(RepositoryModule module,
      Provider<VSMAccountService> vsmAccountServiceProvider) {
    this.module = module;
    this.vsmAccountServiceProvider = vsmAccountServiceProvider;
  }

  public static VSMAccountRepositoryFactory create(RepositoryModule module,
      Provider<VSMAccountService> vsmAccountServiceProvider) {
    return new VSMAccountRepositoryFactory(module, vsmAccountServiceProvider);
  }

  public static CdnRepository provideVSMAccountRepository(
      RepositoryModule instance, VSMAccountService vsmAccountService) {
    // CdnRepository comes from provideCdnRepository, which takes no database; null is
    // rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideCdnRepository(vsmAccountService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CdnRepository get() {
    // The one provider is resolved again on each call; this factory holds no CdnRepository between
    // calls.
    return provideVSMAccountRepository(module, vsmAccountServiceProvider.get());
  }
}
