package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new QAWorker on every get() call, from the application, the parameters and preferences.
 */
public final class QAWorkerFactory implements d_2<QAWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;

    public QAWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static QAWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider) {
        return new QAWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    /**
     * Same argument order as the worker constructor: application, parameters, preferences.
     */
    public static QAWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        return new QAWorker(application, workerParameters, preferences);
    }

    @Override
    public QAWorker get() {
        // Nothing is cached. Each call reads all three sources.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
