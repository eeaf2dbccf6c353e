/*
 * Produces QAWorker objects from providers of an Application, WorkerParameters and AppPreferences.
 * create wraps the providers, get resolves them per call, and newInstance runs the constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QAWorkerFactory implements Factory<QAWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Resolved lazily in get, so the preferences object is looked up only when a worker is
     * requested.
     */
    private final Provider<AppPreferences> preferencesProvider;

    public QAWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static QAWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        return new QAWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    public static QAWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        // Shared by get and by any caller that already has the three values.
        return new QAWorker(application, workerParameters, preferences);
    }

    @Override
    public QAWorker get() {
        // Every call builds a new QAWorker with freshly resolved arguments.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
