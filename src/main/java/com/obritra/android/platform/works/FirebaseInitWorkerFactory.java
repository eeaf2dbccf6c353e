package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.domain.repository.services.AccountService;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new FirebaseInitWorker on every get() call. Unlike most factories here, the account
 * service comes before preferences.
 */
public final class FirebaseInitWorkerFactory implements d_2<FirebaseInitWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AccountService> accountServiceProvider;
    private final a<AppPreferences> preferencesProvider;

    public FirebaseInitWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AccountService> accountServiceProvider, a<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FirebaseInitWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AccountService> accountServiceProvider, a<AppPreferences> preferencesProvider) {
        return new FirebaseInitWorkerFactory(applicationProvider, workerParametersProvider, accountServiceProvider, preferencesProvider);
    }

    /**
     * The order is application, parameters, account service, preferences. Swapping the last two
     * will not compile, since their types differ.
     */
    public static FirebaseInitWorker newInstance(Application application, WorkerParameters workerParameters, AccountService accountService, AppPreferences preferences) {
        return new FirebaseInitWorker(application, workerParameters, accountService, preferences);
    }

    @Override
    public FirebaseInitWorker get() {
        // Each call reads every source again, so separate workers do not share state through this
        // class.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), accountServiceProvider.get(), preferencesProvider.get());
    }

}
