// Stand-in for the ad SDK's future helpers: a future already holding its value.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class zzgch {
    private zzgch() {
    }

    public static CompletableFuture<Object> zzh(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
