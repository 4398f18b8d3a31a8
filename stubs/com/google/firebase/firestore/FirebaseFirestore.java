// Stand-in for the Firestore database: documents held in memory, by path, with no server.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

import firestorecore.FieldPath;

public class FirebaseFirestore {
    public final Map<String, Map<FieldPath, Object>> documents = new HashMap<>();

    public DocumentReference d(String path) {
        return new DocumentReference(this, path);
    }
}
