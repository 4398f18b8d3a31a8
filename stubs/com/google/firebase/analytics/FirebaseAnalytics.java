// Stand-in for Firebase Analytics (R8-renamed members): its worker executor, its log, its resets and the session id.
package com.google.firebase.analytics;

import android.util.Log;
import java.util.concurrent.Executor;

public final class FirebaseAnalytics {
    public final Proxy a = new Proxy();
    private final Executor executor;
    private final long sessionStart = System.currentTimeMillis() / 1000;

    public FirebaseAnalytics(Executor executor) {
        this.executor = executor;
    }

    /** The executor that analytics work runs on. */
    public Executor b() {
        return executor;
    }

    /** The current session's id: the second it started. */
    public Long sessionId() {
        // This value is fixed at construction; Firebase starts a new session after inactivity.
        return sessionStart;
    }

    /** The measurement log. */
    public static final class Proxy {
        public void zzB(int level, String message, Object first, Object second, Object third) {
            Log.println(level, "FA", message);
        }

        /** Resets the analytics data; counts the resets, as no data is kept here. */
        public void zzD() {
            resets++;
        }

        public int resets;
    }
}
