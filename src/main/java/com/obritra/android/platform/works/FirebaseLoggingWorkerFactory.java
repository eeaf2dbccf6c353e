/*
 * Supplies FirebaseLoggingWorker objects built from an Application, WorkerParameters, a Firebase
 * DatabaseReference and FirebaseAuth. The four providers are kept as fields and resolved only in
 * get. get passes their values to newInstance and from there to the worker constructor.
 */
package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory by its full name, since that interface is not imported here.
 */
public final class FirebaseLoggingWorkerFactory implements dagger.internal.Factory<FirebaseLoggingWorker> {
    private final Provider<Application> applicationProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    /**
     * Supplies the DatabaseReference handed to the worker as its third argument.
     */
    private final Provider<DatabaseReference> firebaseDatabaseProvider;
    private final Provider<FirebaseAuth> firebaseAuthProvider;

    public FirebaseLoggingWorkerFactory(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider,
                                        Provider<DatabaseReference> firebaseDatabaseProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.firebaseDatabaseProvider = firebaseDatabaseProvider;
        this.firebaseAuthProvider = firebaseAuthProvider;
    }

    public static FirebaseLoggingWorkerFactory create(Provider<Application> applicationProvider, Provider<WorkerParameters> workerParametersProvider,
                                                      Provider<DatabaseReference> firebaseDatabaseProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        return new FirebaseLoggingWorkerFactory(applicationProvider, workerParametersProvider, firebaseDatabaseProvider, firebaseAuthProvider);
    }

    public static FirebaseLoggingWorker newInstance(Application application, WorkerParameters workerParameters,
                                                    DatabaseReference firebaseDatabase, FirebaseAuth firebaseAuth) {
        // Positional: the database reference must come before the auth object to line up with the
        // constructor.
        return new FirebaseLoggingWorker(application, workerParameters, firebaseDatabase, firebaseAuth);
    }

    @Override
    public FirebaseLoggingWorker get() {
        // Resolving happens on every call, so a new worker is made each time with the current
        // provider values.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(),
                firebaseDatabaseProvider.get(), firebaseAuthProvider.get());
    }
}
