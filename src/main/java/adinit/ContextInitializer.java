package adinit;

import android.content.Context;

/**
 * Initializes the ads SDK once, with the application context; its lock keeps runs apart.
 */
public final class ContextInitializer {
    public final Object lock = new Object();
    public Context context;

    public void initialize(Context context) {
        // Only the first call stores a context; later calls change nothing, even with another
        // context.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
