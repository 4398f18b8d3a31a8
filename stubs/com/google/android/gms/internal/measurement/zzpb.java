// Stand-in for Play services' measurement flags: each flag at its default.
package com.google.android.gms.internal.measurement;

/**
 * Each method returns a fixed value here, while the library's flag accessors read the current flag
 * value, which can differ from its default.
 */
public final class zzpb {
    private zzpb() {
    }

    public static long zza() {
        return 20000L;
    }

    public static long zzY() {
        return 100000L;
    }

    public static String zzar() {
        return "https://measurement.example/a";
    }

    public static long zzH() {
        return 3600000L;
    }

    public static long zzA() {
        return 5L;
    }

    public static long zzE() {
        return 600000L;
    }

    public static long zzr() {
        return 60000L;
    }

    public static long zzad() {
        return 1800000L;
    }

    public static long zzh() {
        return 1000L;
    }

    public static long zzj() {
        return 100L;
    }

    public static String zzag() {
        return "measurement.example";
    }

    public static String zzao() {
        return "/attribution";
    }

    public static long zzL() {
        return 90L;
    }

    public static long zzu() {
        return 3000L;
    }
}
