// Stand-in for the ad SDK's signal generator: it counts the web view loads it is asked to start,
// and adds view signals to ad URLs whose host and path it allows.
package app.ads.signal;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.internal.ads.zzava;
import com.google.android.gms.internal.ads.zzdsb;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicBoolean;

public class SignalGenerator {
    public final zzdsb eventReporter;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final AtomicInteger webViewLoads = new AtomicInteger();
    public zzava signalSource;
    public Context context;
    public final List<String> allowedHosts = new ArrayList<>();
    public final List<String> allowedPaths = new ArrayList<>();

    public SignalGenerator(zzdsb eventReporter) {
        this.eventReporter = eventReporter;
    }

    public void initializeWebView() {
        webViewLoads.incrementAndGet();
    }

    /** True when the host ends with an allowed host and the path starts with an allowed path. */
    public static boolean isGoogleUrl(Uri uri, List<String> hosts, List<String> paths) {
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null) {
            return false;
        }
        for (String allowedHost : hosts) {
            for (String allowedPath : paths) {
                if (host.endsWith(allowedHost) && path.startsWith(allowedPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Uri withSignal(Uri uri, String key, String signals) {
        return uri.buildUpon().appendQueryParameter(key, signals).build();
    }
}
