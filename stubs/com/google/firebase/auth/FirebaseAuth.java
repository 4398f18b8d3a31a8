// Stand-in for Firebase Auth: one instance per app holding the signed-in user; with no accounts server, a reloaded
// user comes back as the app holds it and ID tokens come from the user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebasecore.FirebaseAppHandle;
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

    public Task<String> l(FirebaseUser user, boolean forceRefresh) {
        if (user.idToken == null) {
            return Tasks.forException(new IllegalStateException("The user has no ID token."));
        }
        // forceRefresh is ignored here; Firebase Auth then fetches a new token.
        return Tasks.forResult(user.idToken);
    }

    public static class Api {
        /** Reloads the user's account for the auth whose signed-in user is given. */
        public Task zza(Object user, Object signedIn) {
            return Tasks.forResult(user);
        }
    }
}
