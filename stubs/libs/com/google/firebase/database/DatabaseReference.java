/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
 * Central doesn't serve: a reference to a location in the database. Here the database is a tree of
 * nested maps held in memory (one per FirebaseDatabase); a reference names a path in it, writes
 * the value at that path and reads it back as a DataSnapshot.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong PUSH_COUNTER = new AtomicLong();

    private final Map<String, Object> tree;
    private final List<String> path;

    public DatabaseReference() {
        this(new LinkedHashMap<>(), Collections.emptyList());
    }

    private DatabaseReference(Map<String, Object> tree, List<String> path) {
        this.tree = tree;
        this.path = path;
    }

    /** The location at the given relative path ("a/b" walks two levels). */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(tree, childPath);
    }

    /** A child location under a new, time-ordered key; nothing is written until setValue. */
    public DatabaseReference push() {
        return child(String.format("%013d%06d", System.currentTimeMillis(), PUSH_COUNTER.incrementAndGet()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes the value at this location, replacing what was there; null removes it. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (tree) {
            Map<String, Object> node = tree;
            for (String segment : path.subList(0, Math.max(path.size() - 1, 0))) {
                Object next = node.get(segment);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(segment, next);
                }
                node = (Map<String, Object>) next;
            }
            if (path.isEmpty()) {
                tree.clear();
                if (value instanceof Map) tree.putAll((Map<String, Object>) value);
            } else if (value == null) {
                node.remove(getKey());
            } else {
                node.put(getKey(), value);
            }
        }
        return Tasks.forResult(null);
    }

    /** Hands the listener this location's current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (tree) {
            snapshot = new DataSnapshot(null, tree).child(String.join("/", path));
        }
        listener.onDataChange(snapshot);
    }
}
