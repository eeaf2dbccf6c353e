package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.DeviceLogRepository;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new UploadLogWorker on every get() call. Preferences come before the log repository in
 * every signature here.
 */
public final class UploadLogWorkerFactory implements d_2<UploadLogWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;
    private final a<DeviceLogRepository> logRepositoryProvider;

    public UploadLogWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider, a<DeviceLogRepository> logRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
        this.logRepositoryProvider = logRepositoryProvider;
    }

    public static UploadLogWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider, a<DeviceLogRepository> logRepositoryProvider) {
        return new UploadLogWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider, logRepositoryProvider);
    }

    /**
     * The order is application, parameters, preferences, log repository. It must match the worker
     * constructor.
     */
    public static UploadLogWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences, DeviceLogRepository logRepository) {
        return new UploadLogWorker(application, workerParameters, preferences, logRepository);
    }

    @Override
    public UploadLogWorker get() {
        // Each call reads all four sources again, so this factory does not share state between
        // workers.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get(), logRepositoryProvider.get());
    }
}
