// Stand-in for a Firestore document reference: writes and updates a document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.firestoretypes.ListOptions;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import firestorecore.FieldPath;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Reads the document; the in-memory database answers every source, with null for a missing document. */
    public Task<Map<FieldPath, Object>> c(Source source) {
        synchronized (firestore) {
            Map<FieldPath, Object> document = firestore.documents.get(path);
            return Tasks.forResult(document == null ? null : new HashMap<>(document));
        }
    }

    /** Writes the top-level fields of [data]: over the document unless merging, then only the listed ones if any. */
    public Task<Void> set(Object data, ListOptions options) {
        synchronized (firestore) {
            Map<FieldPath, Object> document = firestore.documents.get(path);
            if (document == null || !options.merge) {
                document = new HashMap<>();
                firestore.documents.put(path, document);
            }
            // Only a Map with String keys works here; Firestore also takes objects.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                FieldPath field = new FieldPath(Collections.singletonList((String) entry.getKey()));
                if (options.fields == null || options.fields.contains(field)) {
                    document.put(field, entry.getValue());
                }
            }
            return Tasks.forResult(null);
        }
    }

    public Task<Void> f(FieldPath field, Object value, Object... more) {
        synchronized (firestore) {
            Map<FieldPath, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
            }
            document.put(field, value);
            // A last argument without a pair is dropped; Firestore throws
            // IllegalArgumentException.
            for (int i = 0; i + 1 < more.length; i += 2) {
                document.put((FieldPath) more[i], more[i + 1]);
            }
            return Tasks.forResult(null);
        }
    }
}
