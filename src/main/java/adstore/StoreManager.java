/*
 * Remembers which key and value pairs were registered for each package, as joined strings in one
 * set; both methods are synchronized, so checks and registrations share it across threads.
 */
package adstore;

import android.content.Context;
import java.util.HashSet;
import java.util.Set;

/**
 * The key and value pairs registered per context.
 */
public final class StoreManager {
    private final Set<String> registered = new HashSet<>();

    public synchronized boolean isRegistered(Context context, String key, String value) {
        return registered.contains(entry(context, key, value));
    }

    public synchronized void register(Context context, String key, String value) {
        registered.add(entry(context, key, value));
    }

    private static String entry(Context context, String key, String value) {
        // The package name, key and value are joined, so package app.demo, key k and value v give
        // app.demo/k=v, and contexts of one package share entries.
        return context.getPackageName() + "/" + key + "=" + value;
    }
}
