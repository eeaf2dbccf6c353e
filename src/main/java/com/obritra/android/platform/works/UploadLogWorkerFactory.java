/*
 * Builds UploadLogWorker objects from an Application, WorkerParameters, AppPreferences and a
 * DeviceLogRepository. The factory holds a provider for each. get resolves all four before handing
 * them to newInstance, the one place that calls the worker constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.DeviceLogRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadLogWorkerFactory implements Factory<UploadLogWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * Supplies the DeviceLogRepository given to each worker as its fourth constructor argument.
     */
    private final Provider<DeviceLogRepository> logRepositoryProvider;

    public UploadLogWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider, Provider<DeviceLogRepository> logRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
        this.logRepositoryProvider = logRepositoryProvider;
    }

    public static UploadLogWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider, Provider<DeviceLogRepository> logRepositoryProvider) {
        return new UploadLogWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider, logRepositoryProvider);
    }

    public static UploadLogWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences, DeviceLogRepository logRepository) {
        // Parameter order mirrors the constructor: preferences come before the log repository.
        return new UploadLogWorker(application, workerParameters, preferences, logRepository);
    }

    @Override
    public UploadLogWorker get() {
        // All four providers are resolved before construction, so a failing provider leaves no
        // worker behind; otherwise each call returns a new one.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get(), logRepositoryProvider.get());
    }
}
