package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the measurement's shared preferences (the first commit's name; no web view is involved).
 */
public class WebViewClientHost extends AnalyticsComponent {
    public WebViewClientHost(AppContext context) {
        super(context);
    }

    public SharedPreferences getPreferences() {
        // Private mode means only this app reads the file. Every call names the same file.
        return getContext().getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }
}
