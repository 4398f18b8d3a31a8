// Stand-in for the ad SDK's rewarded interstitial ad loader: with no ad server, every load ends in no fill (3).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import app.rewardedinterstitial.RewardedInterstitialLoadCallback;

public final class zzbxj {
    private final String adUnitId;

    public zzbxj(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(Bundle request, RewardedInterstitialLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
        callback.onAdFailedToLoad(3);
    }
}
