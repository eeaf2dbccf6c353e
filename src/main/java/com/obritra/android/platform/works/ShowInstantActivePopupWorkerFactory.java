/*
 * Builds ShowInstantActivePopupWorker objects from an Application, WorkerParameters and
 * AppPreferences. The three providers are stored at creation and resolved only when get is called,
 * then passed through newInstance to the constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShowInstantActivePopupWorkerFactory implements Factory<ShowInstantActivePopupWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Its value is the third constructor argument of each worker.
     */
    private final Provider<AppPreferences> preferencesProvider;

    public ShowInstantActivePopupWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ShowInstantActivePopupWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        return new ShowInstantActivePopupWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    public static ShowInstantActivePopupWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        // Usable without a factory instance, for code that already holds the three values.
        return new ShowInstantActivePopupWorker(application, workerParameters, preferences);
    }

    @Override
    public ShowInstantActivePopupWorker get() {
        // The application and parameters providers are queried before the preferences provider,
        // and a new worker is returned each time.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
