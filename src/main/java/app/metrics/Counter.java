package app.metrics;

/**
 * A count that only goes up.
 */
public interface Counter {
    /**
     * Adds one, and there is no way to lower or reset the count.
     */
    void increment();
}
