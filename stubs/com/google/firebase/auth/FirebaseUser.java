// Stand-in for Firebase Auth's user: its app and its ID token.
package com.google.firebase.auth;

import firebasecore.FirebaseAppHandle;

public class FirebaseUser {
    private final FirebaseAppHandle app;
    public final String idToken;

    public FirebaseUser(FirebaseAppHandle app, String idToken) {
        this.app = app;
        this.idToken = idToken;
    }

    public FirebaseAppHandle firebaseApp() {
        return app;
    }
}
