/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
 * Central doesn't serve: why a read was cancelled. The in-memory database never cancels a read.
 */
package com.google.firebase.database;

public class DatabaseError {
}
