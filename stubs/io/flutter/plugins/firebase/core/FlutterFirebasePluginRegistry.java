// Stand-in for FlutterFire's plugin registry: this host registers no plugins, so per-app work ends at once.
package io.flutter.plugins.firebase.core;

import app.firebase.FirebaseAppHandle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    public static void b(FirebaseAppHandle app, TaskCompletionSource<Void> done) {
        done.setResult(null);
    }

    /** Each registered plugin has reset itself after the core's restart: none here. */
    public static Task<Void> didReinitializeFirebaseCore() {
        return Tasks.forResult(null);
    }

    /** The constants of each registered plugin for the app, by channel: none here. */
    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseAppHandle app) {
        return Tasks.forResult(new HashMap<>());
    }
}
