// Stand-in for Firestore's exception with its status code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { CANCELLED, ABORTED, UNAUTHENTICATED }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
