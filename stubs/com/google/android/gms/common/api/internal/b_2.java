// Stand-in for Play services' background detector: whether the app's process is in the background.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public static final b_2 e = new b_2();
    public final AtomicBoolean a = new AtomicBoolean(false);
}
