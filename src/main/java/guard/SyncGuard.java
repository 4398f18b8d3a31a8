package guard;

/** Runs a section of work while holding the store's lock. */
public final class SyncGuard {
    /**
     * Not instantiated; the class only holds the Section type.
     */
    private SyncGuard() {
    }

    public interface Section {
        Object getResult();
    }
}
