// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzpq {
    private zzpq() {
    }

    public static boolean zzc() {
        return false;
    }
}
