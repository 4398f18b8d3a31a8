package adstore;

import android.content.Context;

/**
 * Writes a request's value under its key in the ads preferences (kind 1).
 */
public final class StoreTask implements Runnable {
    private final StoreRequest request;
    private final int kind;

    public StoreTask(StoreRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 writes; apply() saves in the background, so the value may not be on disk
        // when run returns.
        if (kind == 1) {
            request.context.getSharedPreferences("ads.store", Context.MODE_PRIVATE).edit().putString(request.key, request.value).apply();
        }
    }
}
