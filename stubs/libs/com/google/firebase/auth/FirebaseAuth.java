/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
 * doesn't serve: the members the app calls.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
