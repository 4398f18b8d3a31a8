package adstore;

import android.content.Context;

/**
 * A key and value to store for a context.
 */
public final class StoreRequest {
    public final Context context;
    public final String key;
    public final String value;

    /**
     * All three fields are final and held as given.
     */
    public StoreRequest(Context context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }
}
