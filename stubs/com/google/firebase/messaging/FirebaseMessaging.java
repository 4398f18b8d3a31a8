// Stand-in for Firebase Cloud Messaging: the app it serves and the token it holds, with no server.
package com.google.firebase.messaging;

import firebasecore.FirebaseAppHandle;

public class FirebaseMessaging {
    public final FirebaseAppHandle a;
    public final TokenStore b;

    public FirebaseMessaging(FirebaseAppHandle app, TokenStore tokens) {
        a = app;
        b = tokens;
    }

    public static class TokenStore {
        public String token;

        public void clear() {
            token = null;
        }
    }
}
