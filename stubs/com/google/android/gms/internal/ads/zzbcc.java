// Stand-in for the ad SDK's flag: a key with its default value.
package com.google.android.gms.internal.ads;

public final class zzbcc {
    public final Object defaultValue;

    public zzbcc(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
