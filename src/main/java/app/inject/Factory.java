package app.inject;

/**
 * Makes or gives out one kind of value.
 */
public interface Factory {
    /**
     * May make a new value on each call or give the same one.
     */
    Object get();
}
