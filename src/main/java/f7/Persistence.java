package f7;

import java.util.function.Supplier;

/** The local database: runs work in a transaction (O) until it is shut down (Q). */
public class Persistence {
    public boolean started = true;

    /**
     * Synchronized, so work from different threads runs one at a time; returns what work returns.
     */
    public synchronized Object O(String action, Supplier<?> work) {
        return work.get();
    }

    public void Q() {
        started = false;
    }
}
