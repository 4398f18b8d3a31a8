// Stand-in for Firebase Storage's task manager (R8-renamed): the one manager (c) and the tasks it keeps.
package com.google.firebase.storage;

import java.util.HashSet;
import java.util.Set;

public class y_2 {
    public static final y_2 c = new y_2();
    public final Set<x_2> tasks = new HashSet<>();

    /** Forgets a task. */
    public synchronized void a(x_2 task) {
        tasks.remove(task);
    }
}
