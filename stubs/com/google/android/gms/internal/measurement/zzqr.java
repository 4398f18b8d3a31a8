// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzqr {
    private zzqr() {
    }

    public static boolean zzj() {
        return true;
    }

    public static boolean zze() {
        return false;
    }

    public static boolean zzg() {
        return true;
    }
}
