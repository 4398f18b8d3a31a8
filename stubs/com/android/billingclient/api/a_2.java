// Stand-in for Play Billing's billing result: its response code, 0 for OK.
package com.android.billingclient.api;

public final class a_2 {
    public final int a;

    public a_2(int responseCode) {
        this.a = responseCode;
    }
}
