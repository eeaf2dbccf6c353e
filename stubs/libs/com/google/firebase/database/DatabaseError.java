/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
 * Central doesn't serve: why a read was cancelled (the in-memory database never cancels one).
 */
package com.google.firebase.database;

public class DatabaseError {
}
