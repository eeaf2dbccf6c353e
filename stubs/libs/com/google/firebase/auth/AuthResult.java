/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
 * doesn't serve: the result of a sign-in, which the app only waits for.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
