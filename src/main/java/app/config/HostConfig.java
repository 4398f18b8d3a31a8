package app.config;

import app.analytics.FeatureFlags;
import java.util.HashMap;
import java.util.Map;

/**
 * The configuration a measurement host gives its components: flag values set by name, the same
 * for every app.
 */
public class HostConfig {
    public final Map<String, Boolean> flags = new HashMap<>();

    public boolean isFlagEnabled(String appId, FeatureFlags.Flag flag) {
        // The appId does not change the answer; a flag that was never set falls back to its
        // default value.
        return flags.getOrDefault(flag.name, flag.defaultValue);
    }
}
