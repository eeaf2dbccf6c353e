package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.NotificationRepository;

import g.d.d_2;
import k.a.a;

/**
 * Builds a new DeleteNotificationsWorker on every get() call. Preferences come before the
 * notification store in every signature here.
 */
public final class DeleteNotificationsWorkerFactory implements d_2<DeleteNotificationsWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<AppPreferences> preferencesProvider;
    private final a<NotificationRepository> notificationStoreProvider;

    public DeleteNotificationsWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider, a<NotificationRepository> notificationStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
        this.notificationStoreProvider = notificationStoreProvider;
    }

    public static DeleteNotificationsWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<AppPreferences> preferencesProvider, a<NotificationRepository> notificationStoreProvider) {
        return new DeleteNotificationsWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider, notificationStoreProvider);
    }

    /**
     * For callers holding the values already. Keep the order application, parameters, preferences,
     * notification store, matching the worker constructor.
     */
    public static DeleteNotificationsWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences, NotificationRepository notificationStore) {
        return new DeleteNotificationsWorker(application, workerParameters, preferences, notificationStore);
    }

    @Override
    public DeleteNotificationsWorker get() {
        // All four sources are read on each call, in the same order as the constructor arguments.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get(), notificationStoreProvider.get());
    }
}
