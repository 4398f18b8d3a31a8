// Stand-in for the Firestore database: documents held in memory, by path, with no server; its settings and client.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

import firestorecore.FieldPath;

public class FirebaseFirestore {
    public final Map<String, Map<FieldPath, Object>> documents = new HashMap<>();
    public final firestorecore.FirebaseFirestore.ClientProvider k_2 = new firestorecore.FirebaseFirestore.ClientProvider();
    public final Settings j = new Settings();
    public firestorecore.CacheIndexManager m;

    /** The settings: the cache settings (e), if given, and whether persistence is on (c). */
    public static final class Settings {
        public Object e;
        public boolean c = true;
    }

    /** Waits for the pending writes: done at once, as they are all held in memory. */
    public com.google.android.gms.tasks.Task<Void> a() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public DocumentReference d(String path) {
        return new DocumentReference(this, path);
    }

    public DocumentReference document(String path) {
        // Paths are not checked; Firestore rejects an odd number of segments.
        return d(path);
    }
}
