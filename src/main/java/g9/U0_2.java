package g9;

import android.webkit.WebViewClient;

/** The webview client's proxy API, which reaches Dart through its registrar (a). */
public class U0_2 {
    public final m_2 a;

    public U0_2(m_2 a) {
        this.a = a;
    }

    /** The client kept for old WebViews; it has no events of its own. */
    public static class a_2 {
    }

    /** A WebView client whose events go to Dart through its API (a). */
    public static class b_2 extends WebViewClient {
        /**
         * Final and set in the constructor, so it is the same API for the client's whole life.
         */
        public final U0_2 a;

        public b_2(U0_2 a) {
            this.a = a;
        }
    }
}
