// Stand-in for FlutterFire's plugin registry: this host registers no plugins, so per-app work ends at once.
package io.flutter.plugins.firebase.core;

import app.firebase.FirebaseAppHandle;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    public static void b(FirebaseAppHandle app, TaskCompletionSource<Void> done) {
        done.setResult(null);
    }
}
