// Stand-in for the ad SDK's rewarded ad loader: with no ad server, every load ends in no fill (3).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import app.rewarded.RewardedLoadCallback;

public final class zzbwy {
    private final String adUnitId;

    public zzbwy(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzb(Bundle request, RewardedLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
        callback.onAdFailedToLoad(3);
    }
}
