package app.analytics;

/**
 * Supplies a flag's default value.
 */
public interface ValueSource {
    /**
     * Returns Object, so nothing here checks the value's type.
     */
    Object getValue();
}
