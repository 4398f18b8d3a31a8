// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzpk {
    private zzpk() {
    }

    public static boolean zzb() {
        return true;
    }
}
