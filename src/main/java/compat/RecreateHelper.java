/*
 * Looks up ActivityThread's performStopActivity by reflection for two parameter lists, once, when
 * the class loads.
 */
package compat;

import android.os.IBinder;
import java.lang.reflect.Method;

/**
 * The activity thread's stop methods, found by reflection; null where this Android has none.
 */
public final class RecreateHelper {
    /**
     * Callers must check each of these for null before invoking.
     */
    public static Method stopActivityWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method stopActivity = find(IBinder.class, boolean.class);

    private RecreateHelper() {
    }

    /**
     * Any reflective or runtime failure, a missing overload included, yields null instead of
     * throwing.
     */
    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
