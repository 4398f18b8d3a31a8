// Stand-in for androidx.lifecycle's live data: the observers it has, each with the owner it observes for.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class s_2 {
    public final Map<v_2, n_2> observers = new LinkedHashMap<>();

    public void e(n_2 owner, v_2 observer) {
        // Rebinds silently; LiveData throws if the owner differs.
        observers.put(observer, owner);
    }
}
