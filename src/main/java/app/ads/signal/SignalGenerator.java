// Stand-in for the ad SDK's signal generator: it counts the web view loads it is asked to start.
package app.ads.signal;

import com.google.android.gms.internal.ads.zzdsb;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicBoolean;

public class SignalGenerator {
    public final zzdsb eventReporter;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final AtomicInteger webViewLoads = new AtomicInteger();

    public SignalGenerator(zzdsb eventReporter) {
        this.eventReporter = eventReporter;
    }

    public void initializeWebView() {
        webViewLoads.incrementAndGet();
    }
}
