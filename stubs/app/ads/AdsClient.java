// Stand-in for an ad view's client: it keeps the app-event adapter registered with it.
package app.ads;

import app.ads.bridge.ListenerAdapter;

public class AdsClient {
    public final Delegate delegate = new Delegate();

    public static final class Delegate {
        public ListenerAdapter listener;

        public void zzC(ListenerAdapter adapter) {
            listener = adapter;
        }
    }
}
