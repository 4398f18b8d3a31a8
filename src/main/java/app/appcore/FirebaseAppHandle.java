package app.appcore;

import java.util.HashMap;
import java.util.Map;

/**
 * A Firebase app, one for each name, made on first use.
 */
public class FirebaseAppHandle {
    private static final Map<String, FirebaseAppHandle> APPS = new HashMap<>();

    public final String name;

    private FirebaseAppHandle(String name) {
        this.name = name;
    }

    public static synchronized FirebaseAppHandle getInstance(String appName) {
        return APPS.computeIfAbsent(appName, FirebaseAppHandle::new);
    }
}
