// Stand-in for the Play Billing library's ready-made billing results.
package com.android.billingclient.api;

public final class d_2 {
    public static final a_2 i = new a_2(6, "An internal error occurred.");
    public static final a_2 k = new a_2(-1, "Service connection is disconnected.");
    public static final a_2 l = new a_2(-3, "Timeout communicating with service.");

    private d_2() {
    }

    public static a_2 a(int responseCode, String debugMessage) {
        return new a_2(responseCode, debugMessage);
    }
}
