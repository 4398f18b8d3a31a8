package wrappers;

/**
 * An object handed across a binder boundary in a wrapper.
 */
public final class WrappedObject {
    public final Object value;

    /**
     * The field is final, so a wrapper always holds the value it was built with, null included.
     */
    public WrappedObject(Object value) {
        this.value = value;
    }
}
