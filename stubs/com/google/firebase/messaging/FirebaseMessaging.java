// Stand-in for Firebase Cloud Messaging: its app, its token, its auto-init switch (f) and whether token sync started.
package com.google.firebase.messaging;

import firebasecore.FirebaseAppHandle;

public class FirebaseMessaging {
    public final FirebaseAppHandle a;
    public final TokenStore b;
    public final AutoInit f = new AutoInit();
    public boolean syncStarted;

    public FirebaseMessaging(FirebaseAppHandle app, TokenStore tokens) {
        a = app;
        b = tokens;
    }

    private static FirebaseMessaging instance;

    /** The default app's messaging. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseAppHandle.defaultApp(), new TokenStore());
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        f.enabled = enabled;
    }

    /** Starts the token sync. */
    public void l() {
        syncStarted = true;
    }

    public static class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public static class TokenStore {
        public String token;

        public void clear() {
            token = null;
        }
    }
}
