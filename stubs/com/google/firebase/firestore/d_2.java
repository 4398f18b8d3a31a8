// Stand-in for Firestore's document snapshot: the database, the key, the document if one exists, and its two flags.
package com.google.firebase.firestore;

import model.DocumentKey;
import model.DocumentMatch;

public class d_2 {
    public final FirebaseFirestore a;
    public final DocumentKey b;
    public final DocumentMatch c;
    public final boolean d;
    public final boolean e;

    public d_2(FirebaseFirestore firestore, DocumentKey key, DocumentMatch document, boolean fromCache, boolean pendingWrites) {
        a = firestore;
        b = key;
        c = document;
        d = fromCache;
        e = pendingWrites;
    }
}
