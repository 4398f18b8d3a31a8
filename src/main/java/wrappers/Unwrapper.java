package wrappers;

/**
 * Takes objects out of their wrappers.
 */
public final class Unwrapper {
    private Unwrapper() {
    }

    /**
     * A null wrapped throws NullPointerException; a null value is returned as it is.
     */
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.value;
    }
}
