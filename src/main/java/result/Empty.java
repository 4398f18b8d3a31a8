package result;

/** The outcome of a call that succeeded with no value. */
public final class Empty {
    /**
     * Kotlin's own Unit instance, so Java and Kotlin share one value.
     */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Empty() {
    }
}
