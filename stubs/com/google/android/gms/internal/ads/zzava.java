// Stand-in for the ad SDK's click-signal source: it reports the signals it was given, once it has any.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class zzava {
    private final String signals;

    public zzava(String signals) {
        this.signals = signals;
    }

    public zzava zzc() {
        return signals == null ? null : this;
    }

    public String zzh(Context context, View view, Activity activity) {
        return signals;
    }
}
