// Stand-in for Firebase Cloud Messaging: its app, its token, its auto-init switch (f), whether token sync started, the
// app's context (c) and the calls to the token server (d), which is this stand-in too.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebasecore.FirebaseAppHandle;

public class FirebaseMessaging {
    public final FirebaseAppHandle a;
    public final TokenStore b;
    public final AutoInit f = new AutoInit();
    public boolean syncStarted;
    public Context c;
    public final GmsRpc d;
    private static Store store;

    public FirebaseMessaging(FirebaseAppHandle app, TokenStore tokens) {
        a = app;
        b = tokens;
        d = new GmsRpc(this);
    }

    private static FirebaseMessaging instance;

    /** The default app's messaging. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseAppHandle.defaultApp(), new TokenStore());
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        f.enabled = enabled;
    }

    /** Starts the token sync. */
    public void l() {
        syncStarted = true;
    }

    /** The subtype of the app's tokens: none for the default app. */
    public String f() {
        return "[DEFAULT]".equals(a.getName()) ? "" : a.storageKey();
    }

    /** The stored tokens. */
    public static synchronized Store e(Context context) {
        if (store == null) {
            store = new Store(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
        }
        return store;
    }

    public static final class Store {
        public final SharedPreferences a;

        Store(SharedPreferences preferences) {
            a = preferences;
        }
    }

    /** Calls to the token server; a "delete" call drops the token. */
    public static final class GmsRpc {
        public final FirebaseAppHandle app;
        private final FirebaseMessaging owner;

        GmsRpc(FirebaseMessaging owner) {
            this.owner = owner;
            app = owner.a;
        }

        public Task<String> startRpc(String senderId, String scope, Bundle extras) {
            if ("1".equals(extras.getString("delete"))) {
                owner.b.clear();
            }
            // No token is made here: this gives the held one, which is null until set or after a
            // delete.
            return Tasks.forResult(owner.b.token);
        }

        /** The server's answer, which carries no error here. */
        public Task<String> toResult(Task<String> response) {
            return response;
        }
    }

    public static class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public static class TokenStore {
        public String token;

        public void clear() {
            token = null;
        }
    }
}
