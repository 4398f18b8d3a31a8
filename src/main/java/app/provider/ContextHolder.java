package app.provider;

import android.content.Context;

/**
 * Holds the application context for the providers that need it.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        // Keeps the context as given, without turning it into the application context here.
        this.context = context;
    }
}
