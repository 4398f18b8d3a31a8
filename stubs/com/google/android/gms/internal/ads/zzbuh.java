// Stand-in for the ad SDK's error reporter: it logs each error under the place it came from.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbuh {
    private static final zzbuh INSTANCE = new zzbuh();

    public static zzbuh zza(Context context) {
        return INSTANCE;
    }

    public void zzh(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
