// Stand-in for Firestore's exception with its status code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Holds only four status codes, whereas the library's enum has the full set.
     */
    public enum Code { CANCELLED, INVALID_ARGUMENT, ABORTED, UNAUTHENTICATED }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        this(message, code, null);
    }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
