package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.repository.NotificationRepository;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new UpdateNotificationStatusWorker on every get() call. This is one of the few
 * factories here that takes no preferences.
 */
public final class UpdateNotificationStatusWorkerFactory implements d_2<UpdateNotificationStatusWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<NotificationRepository> notificationStoreProvider;

    public UpdateNotificationStatusWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<NotificationRepository> notificationStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.notificationStoreProvider = notificationStoreProvider;
    }

    public static UpdateNotificationStatusWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<NotificationRepository> notificationStoreProvider) {
        return new UpdateNotificationStatusWorkerFactory(applicationProvider, workerParametersProvider, notificationStoreProvider);
    }

    /**
     * The order is application, parameters, notification store, matching the worker constructor.
     */
    public static UpdateNotificationStatusWorker newInstance(Application application, WorkerParameters workerParameters, NotificationRepository notificationStore) {
        return new UpdateNotificationStatusWorker(application, workerParameters, notificationStore);
    }

    @Override
    public UpdateNotificationStatusWorker get() {
        // All three sources are read on each call. No instance is kept between calls.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), notificationStoreProvider.get());
    }

}
