/*
 * Builds FirebaseMessageWorker objects in two steps. The constructor receives only the Application
 * and WorkerParameters. The notification repository and mapping repository are then set as fields
 * through FirebaseMessageWorkerMembersInjector's static methods. This factory therefore holds four
 * providers but passes only two to newInstance.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.obritra.android.repository.MappingRepository;
import com.obritra.android.repository.NotificationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseMessageWorkerFactory implements Factory<FirebaseMessageWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Not passed to the constructor; its value is written into the worker after construction in
     * get.
     */
    private final Provider<NotificationRepository> notificationStoreProvider;
    private final Provider<MappingRepository> messageHandlerProvider;

    public FirebaseMessageWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<NotificationRepository> notificationStoreProvider, Provider<MappingRepository> messageHandlerProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.notificationStoreProvider = notificationStoreProvider;
        this.messageHandlerProvider = messageHandlerProvider;
    }

    public static FirebaseMessageWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider, Provider<NotificationRepository> notificationStoreProvider, Provider<MappingRepository> messageHandlerProvider) {
        return new FirebaseMessageWorkerFactory(applicationProvider, workerParametersProvider, notificationStoreProvider, messageHandlerProvider);
    }

    /**
     * Returns a worker whose provider and mappingProvider fields are still unset.
     * Callers using this directly must run both injector methods.
     */
    public static FirebaseMessageWorker newInstance(Application application, WorkerParameters workerParameters) {
        return new FirebaseMessageWorker(application, workerParameters);
    }

    @Override
    public FirebaseMessageWorker get() {
        // Construction comes first because the injector methods need an existing worker to write
        // into.
        FirebaseMessageWorker instance = newInstance(applicationProvider.get(), workerParametersProvider.get());
        FirebaseMessageWorkerMembersInjector.injectNotificationStore(instance, notificationStoreProvider.get());
        // Both fields are set before the worker is returned, so callers of get receive it fully
        // wired. The repository write happens before the mapping write.
        FirebaseMessageWorkerMembersInjector.injectMessageHandler(instance, messageHandlerProvider.get());
        return instance;
    }
}
