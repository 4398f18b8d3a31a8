// Stand-in for the ad SDK's flag store: a flag reads its default unless a value is set for it.
package app.ads.config;

import com.google.android.gms.internal.ads.zzbcc;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<zzbcc, Object> values = new ConcurrentHashMap<>();

        public Object zza(zzbcc flag) {
            return values.getOrDefault(flag, flag.defaultValue);
        }
    }
}
