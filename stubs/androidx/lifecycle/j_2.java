// Stand-in for androidx.lifecycle's lifecycle: the observers added to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final List<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        // No catch-up events are sent, unlike Lifecycle.
        observers.add(observer);
    }
}
