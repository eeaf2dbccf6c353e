/*
 * Creates InstanceActiveWorker objects from an Application, WorkerParameters and AppPreferences
 * supplied by three stored providers. get resolves them and passes them to newInstance, which
 * calls the constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InstanceActiveWorkerFactory implements Factory<InstanceActiveWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Its value becomes the constructor parameter named appPreferences in newInstance.
     */
    private final Provider<AppPreferences> preferencesProvider;

    public InstanceActiveWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InstanceActiveWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider) {
        return new InstanceActiveWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider);
    }

    /**
     * Static, so it needs no factory instance; argument order follows the constructor.
     */
    public static InstanceActiveWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences appPreferences) {
        return new InstanceActiveWorker(application, workerParameters, appPreferences);
    }

    @Override
    public InstanceActiveWorker get() {
        // A new worker comes back on every call; nothing is cached in the factory.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get());
    }
}
