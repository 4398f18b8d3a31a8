// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzov {
    private zzov() {
    }

    public static boolean zzb() {
        return false;
    }
}
