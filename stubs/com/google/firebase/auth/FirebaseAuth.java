// Stand-in for Firebase Auth: one instance per app; with no accounts server, a reloaded user comes back as the app holds it.
package com.google.firebase.auth;

import app.appcore.FirebaseAppHandle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<FirebaseAppHandle, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The accounts server's client. */
    public final Api e = new Api();
    /** The signed-in user, as last refreshed. */
    public Object k;

    public static synchronized FirebaseAuth getInstance(FirebaseAppHandle app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    public static class Api {
        /** Reloads the user's account for the auth whose signed-in user is given. */
        public Task zza(Object user, Object signedIn) {
            return Tasks.forResult(user);
        }
    }
}
