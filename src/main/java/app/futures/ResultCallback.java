package app.futures;

/**
 * Told how a future ended: its value, or what it failed with.
 */
public interface ResultCallback {
    /**
     * FutureUtils.addCallback calls exactly one of these two per future.
     */
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
