/*
 * Builds one string map from the action and any pairs, then hands it to the reporter's zzb.
 */
package app.ads.signal;

import android.util.Pair;
import com.google.android.gms.internal.ads.zzdsb;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports a signal event, named by its action, with its parameters.
 */
public final class SignalEvents {
    private SignalEvents() {
    }

    public static void report(zzdsb reporter, String action, Pair... params) {
        // A LinkedHashMap keeps the action first and the params in the order given; a later pair
        // with the same key overwrites the earlier value.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", action);
        for (Pair param : params) {
            // String.valueOf writes a null first or second as the text null instead of throwing.
            event.put(String.valueOf(param.first), String.valueOf(param.second));
        }
        reporter.zzb(event);
    }
}
