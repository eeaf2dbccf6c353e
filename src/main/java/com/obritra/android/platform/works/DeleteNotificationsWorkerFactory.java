/*
 * Creates DeleteNotificationsWorker objects, each wired with the Application, its
 * WorkerParameters, AppPreferences and a NotificationRepository. The factory only stores the four
 * providers. get pulls a value from each and hands them to newInstance, which calls the worker
 * constructor with them in the same positional order.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.NotificationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteNotificationsWorkerFactory implements Factory<DeleteNotificationsWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * Named notificationStoreProvider but supplies a NotificationRepository, which reaches the
     * worker as its fourth constructor argument.
     */
    private final Provider<NotificationRepository> notificationStoreProvider;

    public DeleteNotificationsWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider, Provider<NotificationRepository> notificationStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.preferencesProvider = preferencesProvider;
        this.notificationStoreProvider = notificationStoreProvider;
    }

    public static DeleteNotificationsWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<AppPreferences> preferencesProvider, Provider<NotificationRepository> notificationStoreProvider) {
        return new DeleteNotificationsWorkerFactory(applicationProvider, workerParametersProvider, preferencesProvider, notificationStoreProvider);
    }

    public static DeleteNotificationsWorker newInstance(Application application, WorkerParameters workerParameters, AppPreferences preferences, NotificationRepository notificationStore) {
        // Static and stateless, so tests or other factories can build a worker from values they
        // already hold.
        return new DeleteNotificationsWorker(application, workerParameters, preferences, notificationStore);
    }

    @Override
    public DeleteNotificationsWorker get() {
        // No caching: a second call resolves the providers again and builds another worker.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(), preferencesProvider.get(), notificationStoreProvider.get());
    }
}
