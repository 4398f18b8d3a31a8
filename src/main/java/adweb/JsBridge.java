package adweb;

import android.webkit.WebView;

/**
 * The ad web view's script bridge, run in its host's web view.
 */
public final class JsBridge {
    public final Host host;

    public JsBridge(Host host) {
        // The host, and with it its web view, is fixed once constructed.
        this.host = host;
    }

    /** What shows the ad: its web view. */
    public static final class Host {
        public final WebView webView;

        public Host(WebView webView) {
            this.webView = webView;
        }
    }
}
