package deferred;

/**
 * A result that is completed once; later completions are refused.
 */
public final class CompletableResult {
    public Object value;
    public boolean completed;

    /**
     * Synchronized, so of two racing calls only one wins; the other gets false.
     */
    public synchronized boolean complete(Object value) {
        if (completed) {
            return false;
        }
        this.value = value;
        completed = true;
        return true;
    }
}
