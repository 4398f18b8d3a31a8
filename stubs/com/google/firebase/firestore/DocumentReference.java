// Stand-in for a Firestore document reference: updates a document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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

    public Task<Void> f(FieldPath field, Object value, Object... more) {
        synchronized (firestore) {
            Map<FieldPath, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
            }
            document.put(field, value);
            for (int i = 0; i + 1 < more.length; i += 2) {
                document.put((FieldPath) more[i], more[i + 1]);
            }
            return Tasks.forResult(null);
        }
    }
}
