/*
 * Writes a NotificationRepository and a MappingRepository into a FirebaseMessageWorker's provider
 * and mappingProvider fields. injectMembers resolves both providers and calls the two static
 * setters. FirebaseMessageWorkerFactory also calls these setters directly after constructing a
 * worker.
 */
package com.obritra.android.platform.works;

import com.obritra.android.repository.MappingRepository;
import com.obritra.android.repository.NotificationRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FirebaseMessageWorkerMembersInjector implements MembersInjector<FirebaseMessageWorker> {
    private final Provider<NotificationRepository> notificationStoreProvider;

    private final Provider<MappingRepository> messageHandlerProvider;

    public FirebaseMessageWorkerMembersInjector(Provider<NotificationRepository> notificationStoreProvider, Provider<MappingRepository> messageHandlerProvider) {
        this.notificationStoreProvider = notificationStoreProvider;
        this.messageHandlerProvider = messageHandlerProvider;
    }

    public static MembersInjector<FirebaseMessageWorker> create(Provider<NotificationRepository> notificationStoreProvider, Provider<MappingRepository> messageHandlerProvider) {
        return new FirebaseMessageWorkerMembersInjector(notificationStoreProvider, messageHandlerProvider);
    }

    @Override
    public void injectMembers(FirebaseMessageWorker instance) {
        // The notification store is resolved and written before the message handler is even
        // requested.
        injectNotificationStore(instance, notificationStoreProvider.get());
        injectMessageHandler(instance, messageHandlerProvider.get());
    }

    public static void injectNotificationStore(FirebaseMessageWorker instance, NotificationRepository notificationStore) {
        // Replaces any value already held in provider.
        instance.provider = notificationStore;
    }

    public static void injectMessageHandler(FirebaseMessageWorker instance, MappingRepository messageHandler) {
        // The MappingRepository parameter named messageHandler ends up in the field
        // mappingProvider.
        instance.mappingProvider = messageHandler;
    }
}
