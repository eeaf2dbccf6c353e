/*
 * Builds ActivateWarrantyWorker objects by pulling an Application, WorkerParameters,
 * AppPreferences and ActivateWarrantyService from four providers and handing them to the worker's
 * constructor. create wraps the providers and get resolves them on each call. newInstance does the
 * construction, so callers with ready values can skip the providers.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.ActivateWarrantyService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivateWarrantyWorkerFactory implements Factory<ActivateWarrantyWorker> {
    /**
     * Each provider is read only inside get, never when the factory is made, so building the
     * factory resolves no dependency.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<ActivateWarrantyService> activateWarrantyServiceProvider;

    public ActivateWarrantyWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider,
                                         Provider<AppPreferences> preferencesProvider, Provider<ActivateWarrantyService> activateWarrantyServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
        this.activateWarrantyServiceProvider = activateWarrantyServiceProvider;
    }

    public static ActivateWarrantyWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider,
                                                       Provider<AppPreferences> preferencesProvider, Provider<ActivateWarrantyService> activateWarrantyServiceProvider) {
        return new ActivateWarrantyWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider, activateWarrantyServiceProvider);
    }

    public static ActivateWarrantyWorker newInstance(Application application, WorkerParameters workerParameters,
                                                     AppPreferences preferences, ActivateWarrantyService activateWarrantyService) {
        // Arguments go to the constructor by position, so this parameter order must match it
        // exactly.
        return new ActivateWarrantyWorker(application, workerParameters, preferences, activateWarrantyService);
    }

    @Override
    public ActivateWarrantyWorker get() {
        // Every call runs new through newInstance, so each get yields a separate worker even if
        // the providers return shared objects.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get(), activateWarrantyServiceProvider.get());
    }
}
