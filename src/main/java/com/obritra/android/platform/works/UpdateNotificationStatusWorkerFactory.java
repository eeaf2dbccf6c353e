/*
 * Creates UpdateNotificationStatusWorker objects that depend on an Application, WorkerParameters
 * and a NotificationRepository, with no AppPreferences involved. The factory keeps the providers
 * and resolves them in get, and newInstance passes those values to the worker constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.repository.NotificationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateNotificationStatusWorkerFactory implements Factory<UpdateNotificationStatusWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Supplies the NotificationRepository, passed as the constructor's third argument under the
     * name notificationStore.
     */
    private final Provider<NotificationRepository> notificationStoreProvider;

    public UpdateNotificationStatusWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<NotificationRepository> notificationStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.notificationStoreProvider = notificationStoreProvider;
    }

    public static UpdateNotificationStatusWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<NotificationRepository> notificationStoreProvider) {
        return new UpdateNotificationStatusWorkerFactory(applicationProvider, workerParametersProvider, notificationStoreProvider);
    }

    public static UpdateNotificationStatusWorker newInstance(Application application, WorkerParameters workerParameters, NotificationRepository notificationStore) {
        // Static construction path shared by get and by any caller holding resolved values.
        return new UpdateNotificationStatusWorker(application, workerParameters, notificationStore);
    }

    @Override
    public UpdateNotificationStatusWorker get() {
        // Nothing is cached: each call resolves all three providers and constructs a new worker.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), notificationStoreProvider.get());
    }

}
