// Stand-in for the ad SDK's future callback: zzb on success, zza on failure.
package com.google.android.gms.internal.ads;

public interface zzgcd {
    void zza(Throwable error);

    void zzb(Object result);
}
