// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

public final class zzqo {
    private zzqo() {
    }

    public static String zzf() {
        return "test";
    }

    public static long zzc() {
        return 1L;
    }
}
