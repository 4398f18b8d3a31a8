// Stand-in for Firestore's aggregate query snapshot (R8-renamed): the query and its aggregate values by name.
package com.google.firebase.firestore;

import aggregate.AggregateQuery;
import java.util.Map;

public class b_2 {
    public final AggregateQuery a;
    public final Map<String, Object> b;

    public b_2(AggregateQuery query, Map<String, Object> data) {
        a = query;
        b = data;
    }
}
