package com.obritra.android.platform.works;

import android.app.Application;

import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.d_2;

import k.a.a;

/**
 * Builds a new FirebaseLoggingWorker on every get() call. It takes no preferences, only the
 * database and FirebaseAuth next to the usual pair.
 */
public final class FirebaseLoggingWorkerFactory implements g.d.d_2<FirebaseLoggingWorker> {
    private final a<Application> applicationProvider;
    private final a<WorkerParameters> workerParametersProvider;
    private final a<d_2> firebaseDatabaseProvider;
    private final a<FirebaseAuth> firebaseAuthProvider;

    public FirebaseLoggingWorkerFactory(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider,
                                        a<d_2> firebaseDatabaseProvider, a<FirebaseAuth> firebaseAuthProvider) {
        this.applicationProvider = applicationProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.firebaseDatabaseProvider = firebaseDatabaseProvider;
        this.firebaseAuthProvider = firebaseAuthProvider;
    }

    public static FirebaseLoggingWorkerFactory create(a<Application> applicationProvider, a<WorkerParameters> workerParametersProvider,
                                                      a<d_2> firebaseDatabaseProvider, a<FirebaseAuth> firebaseAuthProvider) {
        return new FirebaseLoggingWorkerFactory(applicationProvider, workerParametersProvider, firebaseDatabaseProvider, firebaseAuthProvider);
    }

    /**
     * The order is application, parameters, database, auth, matching the worker constructor.
     */
    public static FirebaseLoggingWorker newInstance(Application application, WorkerParameters workerParameters,
                                                    d_2 firebaseDatabase, FirebaseAuth firebaseAuth) {
        return new FirebaseLoggingWorker(application, workerParameters, firebaseDatabase, firebaseAuth);
    }

    @Override
    public FirebaseLoggingWorker get() {
        // Both Firebase sources are read on each call, not captured once when the factory is
        // created.
        return newInstance(applicationProvider.get(), workerParametersProvider.get(),
                firebaseDatabaseProvider.get(), firebaseAuthProvider.get());
    }
}
