/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
 * Central doesn't serve: a reference to a location in the database.
 */
package com.google.firebase.database;

public class DatabaseReference {
}
