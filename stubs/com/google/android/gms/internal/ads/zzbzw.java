// Stand-in for the ad SDK's executors: work given to zzf runs on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzbzw {
    public static final Executor zzf = Runnable::run;

    private zzbzw() {
    }
}
