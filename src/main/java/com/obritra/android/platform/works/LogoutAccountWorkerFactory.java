package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.AccountService;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new LogoutAccountWorker on every get() call. The account service comes before
 * preferences, as in FirebaseInitWorkerFactory.
 */
public final class LogoutAccountWorkerFactory implements d_2<LogoutAccountWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AccountService> accountServiceProvider;
    private final a<AppPreferences> preferencesProvider;

    public LogoutAccountWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AccountService> accountServiceProvider, a<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static LogoutAccountWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AccountService> accountServiceProvider, a<AppPreferences> preferencesProvider) {
        return new LogoutAccountWorkerFactory(applicationProvider, workerParametersProvider, accountServiceProvider, preferencesProvider);
    }

    /**
     * The order is application, parameters, account service, preferences. It must stay aligned
     * with the worker constructor.
     */
    public static LogoutAccountWorker newInstance(Application application, WorkerParameters workerParameters, AccountService accountService, AppPreferences preferences) {
        return new LogoutAccountWorker(application, workerParameters, accountService, preferences);
    }

    @Override
    public LogoutAccountWorker get() {
        // Every source is read on each call, so each worker gets the values current at that
        // moment.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), accountServiceProvider.get(), preferencesProvider.get());
    }
}
