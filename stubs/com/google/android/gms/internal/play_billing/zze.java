// Stand-in for Play Billing's helpers: the billing result an intent carries, the fields of a
// reply bundle, the client's version in a request's extras, and the billing log.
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

    /** Puts the client's version and its extra number in a request's extras. */
    public static void zzc(Bundle extras, String version, long extra) {
        extras.putString("playBillingLibraryVersion", version);
        extras.putLong("billingClientExtra", extra);
    }

    /** The reply's response code, ERROR when it has none. */
    public static int zzb(Bundle reply, String tag) {
        // A reply with no code gives ERROR here; the billing library assumes OK.
        if (reply == null || !reply.containsKey("RESPONSE_CODE")) {
            zzl(tag, "No response code in the reply.");
            return ERROR;
        }
        return reply.getInt("RESPONSE_CODE");
    }

    /** The reply's debug message, empty when it has none. */
    public static String zzh(Bundle reply, String tag) {
        return reply == null ? "" : reply.getString("DEBUG_MESSAGE", "");
    }
}
