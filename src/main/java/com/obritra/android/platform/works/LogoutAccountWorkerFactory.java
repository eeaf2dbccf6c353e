/*
 * Makes LogoutAccountWorker objects that receive the Application, WorkerParameters, an
 * AccountService and AppPreferences. The factory stores only providers and resolves them in get
 * each time a worker is requested. Construction is funneled through the static newInstance, so the
 * same path serves callers who already hold the four values.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.AccountService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutAccountWorkerFactory implements Factory<LogoutAccountWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Listed before preferencesProvider, matching the constructor's order in which AccountService
     * precedes AppPreferences.
     */
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public LogoutAccountWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AccountService> accountServiceProvider, Provider<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static LogoutAccountWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AccountService> accountServiceProvider, Provider<AppPreferences> preferencesProvider) {
        return new LogoutAccountWorkerFactory(applicationProvider, workerParametersProvider, accountServiceProvider, preferencesProvider);
    }

    public static LogoutAccountWorker newInstance(Application application, WorkerParameters workerParameters, AccountService accountService, AppPreferences preferences) {
        // No null checks here; whatever is passed reaches the constructor as is.
        return new LogoutAccountWorker(application, workerParameters, accountService, preferences);
    }

    @Override
    public LogoutAccountWorker get() {
        // If any provider throws, no worker is built, since all four are resolved before the
        // constructor runs.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), accountServiceProvider.get(), preferencesProvider.get());
    }
}
