package app.di;

/**
 * Provides an instance to whoever needs it.
 */
public interface InstanceProvider {
    /**
     * Whether each call gives a new or the same instance is up to the implementation.
     */
    Object get();
}
