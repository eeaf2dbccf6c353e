package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new ActiveNotificationWorker on every get() call, from the three held sources.
 */
public final class ActiveNotificationWorkerFactory implements d_2<ActiveNotificationWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;

    public ActiveNotificationWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferences) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferences;
    }

    public static ActiveNotificationWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferences) {
        return new ActiveNotificationWorkerFactory(applicationProvider, workerParametersProvider, preferences);
    }

    /**
     * Same argument order as the worker constructor: application, parameters, preferences.
     */
    public static ActiveNotificationWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        return new ActiveNotificationWorker(application, workerParameters, preferences);
    }

    @Override
    public ActiveNotificationWorker get() {
        // Nothing is kept between calls. Each worker gets whatever the sources return at that
        // moment.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
