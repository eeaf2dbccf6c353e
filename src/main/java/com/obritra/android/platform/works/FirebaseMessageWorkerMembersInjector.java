package com.obritra.android.platform.works;

import com.obritra.android.repository.MappingRepository;
import com.obritra.android.repository.NotificationRepository;

/**
 * Sets fields on a FirebaseMessageWorker that has already been built.
 */
public final class FirebaseMessageWorkerMembersInjector implements g.b<FirebaseMessageWorker> {
    public static void injectNotificationStore(FirebaseMessageWorker instance, NotificationRepository notificationStore) {
        instance.notificationProvider = notificationStore;
    }

    /**
     * The message handler goes into the mappingProvider field, not into a field named after the
     * handler.
     */
    public static void injectMessageHandler(FirebaseMessageWorker instance, MappingRepository messageHandler) {
        instance.mappingProvider = messageHandler;
    }
}
