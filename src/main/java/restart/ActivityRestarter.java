/*
 * Finds, once when the class loads, the hidden activity-thread class, two private Activity fields
 * and the thread's stop and relaunch methods, and makes each accessible. Any lookup that throws
 * leaves its value null, so each must be checked before use. LifecycleCheck records whether one
 * given activity started again and the token it is recreated under. mainHandler posts work to the
 * main thread.
 */
package restart;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Recreates an activity through the platform's hidden activity-thread calls, found by reflection; what is not found
 * is null.
 */
public final class ActivityRestarter {
    /**
     * This must stay first because static fields initialise in order and the method lookups below
     * call getDeclaredMethod on it. If it is null, that call throws and the catch returns null, so
     * every method field is null too.
     */
    public static final Class<?> threadClass = find();
    public static final Field threadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    /**
     * Two signatures of the same stop method are tried; either, both or neither may be found.
     */
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method altStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityRestarter() {
    }

    /**
     * Catching Throwable, not only ClassNotFoundException, keeps a failed lookup from failing the
     * class's static initialisation.
     */
    private static Class<?> find() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameters) {
        try {
            Method method = threadClass.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Follows [activity] while it is recreated: the token it is recreated under, and whether it started again. */
    public static final class LifecycleCheck implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public Object token;
        public boolean started;

        public LifecycleCheck(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityStarted(Activity started) {
            // Compares by identity, so starts of other activities are ignored; once set, started
            // is never cleared here.
            if (started == activity) {
                this.started = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
