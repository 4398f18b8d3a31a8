package app.runtime;

/**
 * Marks an object that the runtime hands out and holds by reference.
 */
public interface Handle {
}
