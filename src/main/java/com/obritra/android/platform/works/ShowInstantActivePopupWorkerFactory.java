package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new ShowInstantActivePopupWorker on every get() call, from the application, the
 * parameters and preferences.
 */
public final class ShowInstantActivePopupWorkerFactory implements d_2<ShowInstantActivePopupWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;

    public ShowInstantActivePopupWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ShowInstantActivePopupWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        return new ShowInstantActivePopupWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    /**
     * Same argument order as the worker constructor: application, parameters, preferences.
     */
    public static ShowInstantActivePopupWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        return new ShowInstantActivePopupWorker(application, workerParameters, preferences);
    }

    @Override
    public ShowInstantActivePopupWorker get() {
        // Each call reads the sources again, so workers built at different times may get different
        // values.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
