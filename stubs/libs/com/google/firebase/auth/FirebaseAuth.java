/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
 * doesn't serve: the members the app calls. With no sign-in server, an anonymous sign-in always
 * succeeds at once and no session is kept.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
    }
}
