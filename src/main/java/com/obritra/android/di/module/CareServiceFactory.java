package com.obritra.android.di.module;

import com.obritra.android.domain.repository.services.CareService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CareService to the graph. It has no scope, so each get() asks retrofitProvider for a
 * retrofit2.Retrofit and has the module build a new service.
 */
public final class CareServiceFactory implements Factory<CareService> {
    private final ServiceModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public CareServiceFactory(ServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CareService get() {
        return provideCareService(module, retrofitProvider.get());
    }

    public static CareServiceFactory create(ServiceModule module,
            Provider<retrofit2.Retrofit> retrofitProvider) {
        return new CareServiceFactory(module, retrofitProvider);
    }

    /**
     * This is static so it can be called without a factory instance. A null service from the
     * module throws NullPointerException with the message below.
     */
    public static CareService provideCareService(ServiceModule instance, retrofit2.Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideCareService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
