package app.analytics;

/**
 * Resolves a string from two parts.
 */
public interface StringResolver {
    /**
     * Both parts are plain strings, so passing them swapped still compiles.
     */
    String resolve(String first, String second);
}
