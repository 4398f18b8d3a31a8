// Stand-in for Firebase Auth: one instance per app holding the signed-in user; ID tokens come from the user, with no server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import firebasecore.FirebaseAppHandle;

public class FirebaseAuth {
    private static final Map<FirebaseAppHandle, FirebaseAuth> INSTANCES = new HashMap<>();

    public FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance(FirebaseAppHandle app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    public Task<String> l(FirebaseUser user, boolean forceRefresh) {
        if (user.idToken == null) {
            return Tasks.forException(new IllegalStateException("The user has no ID token."));
        }
        return Tasks.forResult(user.idToken);
    }
}
