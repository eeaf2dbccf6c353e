package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new InstanceActiveWorker on every get() call, from the application, the parameters and
 * preferences.
 */
public final class InstanceActiveWorkerFactory implements d_2<InstanceActiveWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;

    public InstanceActiveWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InstanceActiveWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        return new InstanceActiveWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    /**
     * Same argument order as the worker constructor: application, parameters, preferences.
     */
    public static InstanceActiveWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences appPreferences) {
        return new InstanceActiveWorker(application, workerParameters, appPreferences);
    }

    @Override
    public InstanceActiveWorker get() {
        // The sources are read again on each call. No worker instance is cached.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
