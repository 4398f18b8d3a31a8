// Stand-in for Play services' measurement handler: a plain handler on its looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class zzcr extends Handler {
    public zzcr(Looper looper) {
        super(looper);
    }
}
