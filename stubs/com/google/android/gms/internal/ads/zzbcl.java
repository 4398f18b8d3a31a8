// Stand-in for the ad SDK's flag table: the overlay token flag, the signal web view retry flag and its limit.
package com.google.android.gms.internal.ads;

public final class zzbcl {
    public static final zzbcc zzlq = new zzbcc(false);
    public static final zzbcc zzjB = new zzbcc(false);
    public static final zzbcc zzjC = new zzbcc(3);

    private zzbcl() {
    }
}
