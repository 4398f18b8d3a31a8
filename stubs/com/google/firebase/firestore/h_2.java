// Stand-in for Firestore's public query: the core query and the database it runs on.
package com.google.firebase.firestore;

import query.ResolvedQuery;

public class h_2 {
    public final ResolvedQuery a;
    public final FirebaseFirestore b;

    public h_2(ResolvedQuery query, FirebaseFirestore firestore) {
        a = query;
        b = firestore;
    }
}
