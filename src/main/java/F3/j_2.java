package F3;

/** Told once an event is scheduled (e(null)) or could not be (e(error)). */
public interface j_2 {
    /**
     * Null means the event was scheduled; any exception means it was not.
     */
    void e(Exception error);
}
