/*
 * Produces ActiveNotificationWorker objects from providers of the Application, WorkerParameters
 * and AppPreferences. get resolves all three and passes them through newInstance to the
 * constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActiveNotificationWorkerFactory implements Factory<ActiveNotificationWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    private final Provider<AppPreferences> preferencesProvider;

    /**
     * The third parameter is named preferences but is stored as preferencesProvider; it is a
     * provider, not a preferences object.
     */
    public ActiveNotificationWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferences) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferences;
    }

    public static ActiveNotificationWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferences) {
        return new ActiveNotificationWorkerFactory(applicationProvider, workerParametersProvider, preferences);
    }

    public static ActiveNotificationWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences) {
        // Also callable directly with resolved values, bypassing the providers held by a factory
        // instance.
        return new ActiveNotificationWorker(application, workerParameters, preferences);
    }

    @Override
    public ActiveNotificationWorker get() {
        // Providers are resolved left to right at call time, so each worker gets whatever they
        // return at that moment.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
