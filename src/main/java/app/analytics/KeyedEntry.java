package app.analytics;

/**
 * An entry of a keyed collection, read for its value.
 */
public final class KeyedEntry {
    /**
     * Untyped, so nothing here checks what the value is.
     */
    public final Object value;

    public KeyedEntry(Object value) {
        this.value = value;
    }
}
