// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzrd {
    private zzrd() {
    }

    public static boolean zzc() {
        return false;
    }
}
