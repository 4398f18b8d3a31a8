package app.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement feature flags: each made registers itself in all.
 */
public final class FeatureFlags {
    /**
     * Declared before every flag because static fields initialise in order. A flag declared above
     * it would add itself to a null list.
     */
    public static final List<Flag> all = new ArrayList<>();
    public static final Flag EXECUTOR_SHUTDOWN = new Flag("measurement.client.executor_shutdown", false);

    private FeatureFlags() {
    }

    /** A named flag and its value where no config sets it. */
    public static final class Flag {
        public final String name;
        public final boolean defaultValue;

        public Flag(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
            // Every Flag built adds itself, so two flags of one name are both kept.
            all.add(this);
        }
    }
}
