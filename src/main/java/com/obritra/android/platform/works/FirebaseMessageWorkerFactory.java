package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.repository.MappingRepository;
import com.obritra.android.repository.NotificationRepository;

import g.d.d_2;
import k.a.a;

/**
 * The notification and mapping sources are held here but are not constructor arguments. get() sets
 * them as fields after construction.
 */
public final class FirebaseMessageWorkerFactory implements d_2<FirebaseMessageWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<NotificationRepository> notificationStoreProvider;
    private final a<MappingRepository> messageHandlerProvider;

    public FirebaseMessageWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<NotificationRepository> notificationStoreProvider, a<MappingRepository> messageHandlerProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.notificationStoreProvider = notificationStoreProvider;
        this.messageHandlerProvider = messageHandlerProvider;
    }

    public static FirebaseMessageWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider, a<NotificationRepository> notificationStoreProvider, a<MappingRepository> messageHandlerProvider) {
        return new FirebaseMessageWorkerFactory(applicationProvider, workerParametersProvider, notificationStoreProvider, messageHandlerProvider);
    }

    /**
     * Returns a worker whose notificationProvider and mappingProvider fields are still unset.
     * Callers using this directly must run both injector methods.
     */
    public static FirebaseMessageWorker newInstance(Application application, WorkerParameters workerParameters) {
        return new FirebaseMessageWorker(application, workerParameters);
    }

    @Override
    public FirebaseMessageWorker get() {
        // Construction comes first, so the worker constructor cannot rely on the two injected
        // fields. They are assigned only on the next lines.
        FirebaseMessageWorker instance = newInstance(applicationProvider.get(), workerParametersProvider.get());
        FirebaseMessageWorkerMembersInjector.injectNotificationStore(instance, notificationStoreProvider.get());
        FirebaseMessageWorkerMembersInjector.injectMessageHandler(instance, messageHandlerProvider.get());
        return instance;
    }
}
