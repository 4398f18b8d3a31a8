package app.result;

/**
 * Told the result of an activity it started.
 */
public interface ResultListener {
    /**
     * result is untyped, so the listener casts it to the type it expects.
     */
    void onResult(Object result);
}
