// Stand-in for the Play Billing library's billing result: a response code (0 for OK) and a debug message.
package com.android.billingclient.api;

public final class a_2 {
    public final int a;
    private final String debugMessage;

    public a_2(int responseCode) {
        this(responseCode, "");
    }

    public a_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
