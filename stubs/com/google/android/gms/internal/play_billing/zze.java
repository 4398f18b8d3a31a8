// Stand-in for Play Billing's helpers: the billing result an intent carries, and the billing log.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.a_2;

public final class zze {
    private static final int ERROR = 6;

    private zze() {
    }

    public static a_2 zzf(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            zzl(tag, "No billing result in the intent.");
            return new a_2(ERROR);
        }
        return new a_2(extras.getInt("RESPONSE_CODE", ERROR));
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
