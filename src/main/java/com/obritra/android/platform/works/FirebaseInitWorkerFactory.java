/*
 * Builds FirebaseInitWorker objects from an Application, WorkerParameters, an AccountService and
 * AppPreferences, each drawn from a stored provider when get runs. newInstance is the single place
 * that calls the worker constructor, shared by get and by any caller holding ready values.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.AccountService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseInitWorkerFactory implements Factory<FirebaseInitWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Unlike ActivateWarrantyWorkerFactory, which takes preferences before its service, this
     * factory places the AccountService before AppPreferences in every signature, and that order
     * must match the constructor.
     */
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public FirebaseInitWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AccountService> accountServiceProvider, Provider<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FirebaseInitWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AccountService> accountServiceProvider, Provider<AppPreferences> preferencesProvider) {
        return new FirebaseInitWorkerFactory(applicationProvider, workerParametersProvider, accountServiceProvider, preferencesProvider);
    }

    public static FirebaseInitWorker newInstance(Application application, WorkerParameters workerParameters, AccountService accountService, AppPreferences preferences) {
        return new FirebaseInitWorker(application, workerParameters, accountService, preferences);
    }

    @Override
    public FirebaseInitWorker get() {
        // Each get constructs a fresh worker; the providers decide whether the service and
        // preferences are shared between workers.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), accountServiceProvider.get(), preferencesProvider.get());
    }

}
