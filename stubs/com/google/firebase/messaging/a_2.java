// Stand-in for Firebase Cloud Messaging's token store keys (R8-renamed).
package com.google.firebase.messaging;

public final class a_2 {
    private a_2() {
    }

    /** The key of the token for the subtype and sender. */
    public static String a(String subtype, String senderId) {
        return subtype + "|T|" + senderId;
    }
}
