/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
 * Central doesn't serve: a reference to a location in the database, which here is a tree of maps
 * held in memory.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final Map<String, Object> tree;
    private final String path;

    public DatabaseReference() {
        this(new HashMap<>(), "");
    }

    private DatabaseReference(Map<String, Object> tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(tree, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Hands the listener what the location holds now (an empty snapshot where it holds nothing). */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = tree;
        String key = null;
        if (!path.isEmpty()) {
            for (String part : path.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
                key = part;
            }
        }
        listener.onDataChange(new DataSnapshot(key, value));
    }
}
