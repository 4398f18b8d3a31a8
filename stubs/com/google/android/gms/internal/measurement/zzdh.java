// Stand-in for Play services' measurement initialization parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzdh {
    public long zzb;
    public boolean zzc;
    public String zzd;
    public String zze;
    public String zzf;
    public Bundle zzg;
    public String zzh;
}
